/*
 * Public final class with no members, so it carries no state or behavior.
 */
package com.elnerel.spm.activity.login;

public final class LoginHelper {
}
