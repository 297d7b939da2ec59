/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.jaldetia.valmevo;

public final class ValmevoApp_ComponentTreeDeps {
}
