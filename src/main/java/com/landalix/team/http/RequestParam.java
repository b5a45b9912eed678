package com.landalix.team.http;

import java.util.HashMap;

/**
 * 请求体里的一个对象，键值直接写成 JSON 的字段，例如 {"id":12,"x":140,"y":380}。
 */
public class RequestParam extends HashMap<String, Object> {
}
