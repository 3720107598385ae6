/*
 * Returns the extractor array for the type chosen at construction. Types 0 to 3 each call their
 * own library factory method, and any other value uses w_2.b().
 */
package extractors;

import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.g.e_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;

public final class ExtractorsFactory
  implements l_2 {
  public final int extractorType;

  public ExtractorsFactory(int extractorType) {
    this.extractorType = extractorType;
  }

  @Override
  public final h_2[] createExtractors() {
    switch (extractorType) {
      default:
        // Placed first but still only reached for values other than 0 to 3.
        return w_2.b();

      case 0:
        return com.applovin.exoplayer2.e.a.a_2.e();

      case 1:
        return d_2.i();
      case 2:
        return e_2.e();
      case 3:
        return com.applovin.exoplayer2.e.i.a_2.b();
    }
  }
}
