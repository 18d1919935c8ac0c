// Stand-in for the config library's config type and the check it runs on load and save.
package me.shedaniel.autoconfig;

public interface ConfigData {
    default void validate() throws ValidationException {
    }

    class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }
}
