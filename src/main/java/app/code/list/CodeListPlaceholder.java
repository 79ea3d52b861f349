package app.code.list;

/**
 * Has no fields or methods.
 */
public class CodeListPlaceholder {}
