// Stand-in for the framework's ExtensionResultStatusType: what an extension handler answers.
package org.dalnovan.common.extension;

public enum ExtensionResultStatusType {
    HANDLED_CONTINUE,
    NOT_HANDLED
}
