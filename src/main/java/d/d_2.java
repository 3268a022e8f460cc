/*
 * Declares an okio.Sink extension whose methods take ByteStrings, strings, byte arrays, ints and
 * longs and return d_2, so calls can be chained. All methods but b() declare IOException.
 */
package d;

import java.io.IOException;

public interface d_2 extends okio.Sink {
  long a(okio.Source p0) throws IOException;

  okio.Buffer b();

  d_2 b(okio.ByteString p0) throws IOException;

  d_2 b(String p0) throws IOException;

  d_2 c(byte[] p0) throws IOException;

  d_2 c(byte[] p0, int p1, int p2) throws IOException;

  d_2 e() throws IOException;

  @Override void flush() throws IOException;

  d_2 g(int p0) throws IOException;

  d_2 h(int p0) throws IOException;

  d_2 i(int p0) throws IOException;

  d_2 m(long p0) throws IOException;

  d_2 n(long p0) throws IOException;

  d_2 o(long p0) throws IOException;

  d_2 y() throws IOException;
}
