package c.a;

import c.b_2;

public final class c_2 {
  /**
   * One enum constant is a shared, stateless instance usable for every T.
   */
  private enum a_2 implements b_2<Object> {
    INSTANCE;

    @Override
    public void a(Object instance){
      d_2.a(instance);
    }
  }

  /** Returns an injector that only checks its argument for null. */
  @SuppressWarnings("unchecked")
  public static <T> b_2<T> a() {
    return (b_2<T>) a_2.INSTANCE;
  }
}
