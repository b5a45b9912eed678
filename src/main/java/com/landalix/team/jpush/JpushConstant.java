package com.landalix.team.jpush;

/**
 * Has no members. JPush action and extra keys are written inline in CustomPushReceiver.
 */
public class JpushConstant {
}
