package app.function;

public interface Invokable<R> {}
