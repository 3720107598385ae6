/*
 * Hands out the Random held by its public RandomHolder, asking the holder again on every getRandom
 * call.
 */
package app.random;

import java.util.Random;

public final class StorageRandomProvider extends RandomProvider
{

  public final RandomHolder implStorage = new RandomHolder();


  @Override
  public final Random getRandom()
  {
    return implStorage.get();
  }
}
