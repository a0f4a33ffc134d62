package c.a;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class c_2 {
  /**
   * One enum constant is a shared, stateless instance usable for every T.
   */
  private enum a_2 implements MembersInjector<Object> {
    INSTANCE;

    @Override
    public void injectMembers(Object instance){
      Preconditions.checkNotNull(instance);
    }
  }

  /** Returns an injector that only checks its argument for null. */
  @SuppressWarnings("unchecked")
  public static <T> MembersInjector<T> a() {
    return (MembersInjector<T>) a_2.INSTANCE;
  }
}
