/*
 * Serializable type with no fields or methods of its own.
 */
package com.landalix.team.bean;

import java.io.Serializable;

public class SquareChild1Bean implements Serializable {

}
