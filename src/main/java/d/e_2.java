/*
 * Declares an okio.Source extension with methods that return bytes, shorts, ints, longs, strings,
 * byte arrays, ByteStrings, booleans and an InputStream. Others take a Charset, an okio.Sink or an
 * okio.Buffer. Every method except b() and g() declares IOException, and b() exposes an
 * okio.Buffer.
 */
package d;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface e_2 extends okio.Source {
  int a(byte[] p0, int p1, int p2) throws IOException;

  long a(byte p0) throws IOException;

  long a(okio.Sink p0) throws IOException;

  String a(Charset p0) throws IOException;

  void a(long p0) throws IOException;

  void a(okio.Buffer p0, long p1) throws IOException;

  void a(byte[] p0) throws IOException;

  boolean a(long p0, okio.ByteString p1) throws IOException;

  okio.Buffer b();

  boolean b(long p0) throws IOException;

  okio.ByteString d(long p0) throws IOException;

  boolean f() throws IOException;

  InputStream g();

  byte[] h(long p0) throws IOException;

  byte i() throws IOException;

  void i(long p0) throws IOException;

  short j() throws IOException;

  int k() throws IOException;

  long l() throws IOException;

  short m() throws IOException;

  int n() throws IOException;

  long o() throws IOException;

  long p() throws IOException;

  String s() throws IOException;

  byte[] u() throws IOException;
}
