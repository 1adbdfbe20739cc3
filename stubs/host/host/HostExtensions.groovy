/*
 * Stand-in for the host: a Gradle project's extension container, keeping extensions by name.
 */
package host

import groovy.transform.AutoImplement
import org.gradle.api.plugins.ExtensionContainer

@AutoImplement
class HostExtensions implements ExtensionContainer {

    private final Map<String, Object> byName = [:]

    @Override
    void add(String name, Object extension) {
        // Here a name already in use is overwritten, whereas Gradle's add throws
        // IllegalArgumentException.
        byName.put(name, extension)
    }

    @Override
    <T> T create(String name, Class<T> type, Object... constructionArguments) {
        T extension = type.newInstance(constructionArguments)
        add(name, extension)
        return extension
    }

    @Override
    <T> T getByType(Class<T> type) {
        def found = byName.values().find { type.isInstance(it) }
        if (found == null) {
            throw new IllegalStateException("Extension of type '" + type.simpleName + "' does not exist.")
        }
        return (T) found
    }

    @Override
    Object getByName(String name) {
        if (!byName.containsKey(name)) {
            throw new IllegalStateException("Extension with name '" + name + "' does not exist.")
        }
        return byName.get(name)
    }
}
