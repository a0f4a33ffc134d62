package c.a;

public final class a_2<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {
  private static final Object a = new Object();

  private volatile javax.inject.Provider<T> b;
  /**
   * A private sentinel marks "not fetched yet", so a null returned by the delegate is cached like
   * any other value.
   */
  private volatile Object c_4 = a;

  private a_2(javax.inject.Provider<T> delegate) {
    this.b = delegate;
  }

  /** Wraps {@code delegate} so that its value is fetched once and then cached. */
  public static <T> javax.inject.Provider<T> a(javax.inject.Provider<T> delegate) {
    dagger.internal.Preconditions.checkNotNull(delegate);
    // Rewrapping would only add a second lock around an already cached value.
    if (delegate instanceof a_2) {
      return delegate;
    }
    return new a_2<T>(delegate);
  }

  @SuppressWarnings("unchecked") // cached values always come from the delegate
  @Override
  public T get() {
    Object result = c_4;
    if (result == a) {
      synchronized (this) {
        result = c_4;
        if (result == a) {
          result = b.get();

          // the delegate may have filled the cache through a recursive call
          Object currentCached = c_4;
          if (currentCached != a && currentCached != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentCached
                    + " & "
                    + result);
          }

          c_4 = result;
          // After the single fetch the delegate is never called again, so dropping it lets it be
          // collected.
          b = null;
        }
      }
    }
    return (T) result;
  }
}
