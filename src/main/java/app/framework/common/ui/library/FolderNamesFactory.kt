/*
 * Each call yields a fresh, empty, insertion-ordered set of folder names.
 */
package app.framework.common.ui.library

val FolderNamesFactory: () -> Set<String> = {
    linkedSetOf()
}
