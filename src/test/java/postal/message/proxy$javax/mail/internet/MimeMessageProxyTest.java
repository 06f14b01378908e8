/*
 * Exercises MimeMessage$ff19274a, a JavaMail MimeMessage subclass whose methods can be answered by
 * Clojure fns held in a map keyed by method name. Messages are built empty, parsed from the fixed
 * raw text, tied to a folder, or copied, and then written or queried to show that inherited
 * behaviour holds while no map is set. The remaining tests install Recorder fns through
 * __initClojureFnMappings. They check that each call passes the message first and then the boxed
 * arguments, that fn results are converted to the declared return type, and that the map can be
 * merged, read and cleared.
 */
package postal.message.proxy$javax.mail.internet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.InternetHeaders;
import javax.mail.search.SubjectTerm;

import org.junit.jupiter.api.Test;

class MimeMessageProxyTest
{
  /**
   * Headers end in CRLF and a blank line starts the body. The two Received lines check that
   * repeated headers come back in order.
   */
  private static final String RAW =
    "From: sender@example.com\r\n"
    + "To: alice@example.com, bob@example.com\r\n"
    + "Received: from a\r\n"
    + "Received: from b\r\n"
    + "Subject: Hello\r\n"
    + "\r\n"
    + "body\r\n";

  /**
   * Built from empty properties, so nothing here configures a mail server. JUnit makes a fresh
   * test instance, and so a fresh session, for each test method.
   */
  private final Session session = Session.getInstance(new Properties());

  /** A fn that records the arguments of each call and answers with a fixed result. */
  private static class Recorder
    extends AFn
  {
    /**
     * One entry per call, holding that call's arguments in order, so a test can check both how
     * often and with what a fn was called.
     */
    final List<List<Object>> calls = new ArrayList<List<Object>>();
    private final Object result;

    Recorder(Object result)
    {
      this.result = result;
    }

    /**
     * Shared by every arity below; other arities fall to AFn, which throws an arity error.
     */
    private Object record(Object... args)
    {
      calls.add(Arrays.asList(args));
      return result;
    }

    /**
     * The proxy passes the message as the first argument, so a no-argument method such as
     * getSubject arrives here.
     */
    public Object invoke(Object a)
    {
      return record(a);
    }

    public Object invoke(Object a, Object b)
    {
      return record(a, b);
    }

    public Object invoke(Object a, Object b, Object c)
    {
      return record(a, b, c);
    }

    /**
     * Four arguments cover the largest call tested: the message plus the three setText arguments.
     */
    public Object invoke(Object a, Object b, Object c, Object d)
    {
      return record(a, b, c, d);
    }
  }

  private static ByteArrayInputStream raw()
  {
    return new ByteArrayInputStream(RAW.getBytes(StandardCharsets.US_ASCII));
  }

  private MimeMessage$ff19274a parse()
    throws Exception
  {
    return new MimeMessage$ff19274a(session, raw());
  }

  private static String write(MimeMessage$ff19274a message)
    throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    message.writeTo(out);
    // Decodes with the same charset used to build the raw input.
    return out.toString("US-ASCII");
  }

  @Test
  void composesAndWritesWithoutFnMap()
    throws Exception
  {
    MimeMessage$ff19274a message = new MimeMessage$ff19274a(session);
    message.setFrom("sender@example.com");
    message.setRecipients(Message.RecipientType.TO, "alice@example.com, bob@example.com");
    message.addRecipient(Message.RecipientType.CC, new InternetAddress("carol@example.com"));
    message.setSubject("Hello");
    message.setText("body");
    message.setHeader("X-Tag", "one");
    // saveChanges fills in generated headers such as Message-ID, which a later assertion checks
    // for.
    message.saveChanges();
    String text = write(message);
    assertTrue(text.contains("From: sender@example.com\r\n"), text);
    assertTrue(text.contains("To: alice@example.com, bob@example.com\r\n"), text);
    assertTrue(text.contains("Cc: carol@example.com\r\n"), text);
    assertTrue(text.contains("Subject: Hello\r\n"), text);
    assertTrue(text.contains("X-Tag: one\r\n"), text);
    assertTrue(text.contains("Message-ID: <"), text);
    // Text set with setText carries no trailing line break, so the output ends right after the
    // body.
    assertTrue(text.endsWith("\r\n\r\nbody"), text);

    // The unclosed angle bracket makes address parsing fail.
    assertThrows(AddressException.class, () -> message.setFrom("<broken@example.com"));
  }

  @Test
  void readsRawBytesAndCopies()
    throws Exception
  {
    MimeMessage$ff19274a message = parse();
    assertEquals("Hello", message.getSubject());
    assertEquals("sender@example.com", message.getFrom()[0].toString());
    assertArrayEquals(new Address[] {new InternetAddress("alice@example.com"), new InternetAddress("bob@example.com")},
      message.getRecipients(Message.RecipientType.TO));
    assertArrayEquals(new String[] {"from a", "from b"}, message.getHeader("Received"));
    // Parsed content keeps the CRLF that ended the raw body.
    assertEquals("body\r\n", message.getContent());

    // The copy has its own headers: changing its subject leaves the original's subject at Hello.
    MimeMessage$ff19274a copy = new MimeMessage$ff19274a(message);
    copy.setSubject("Changed");
    assertEquals("Changed", copy.getSubject());
    assertEquals("Hello", message.getSubject());
  }

  @Test
  void folderFormsKeepFolderAndNumber()
    throws Exception
  {
    // Folder is abstract, so eval builds a Clojure proxy of it through its store-taking
    // constructor; the messages only need something to hold.
    IFn newFolder = (IFn)Clojure.var("clojure.core", "eval").invoke(
      Clojure.read("(let [c (get-proxy-class javax.mail.Folder)] (fn [store] (construct-proxy c store)))"));
    Folder folder = (Folder)newFolder.invoke(session.getStore("pop3"));

    MimeMessage$ff19274a bare = new MimeMessage$ff19274a(folder, 1);
    MimeMessage$ff19274a streamed = new MimeMessage$ff19274a(folder, raw(), 2);
    InternetHeaders headers = new InternetHeaders();
    headers.addHeader("Subject", "Split");
    // Headers and body are given separately, so the subject comes from the headers and the content
    // is exactly the body bytes.
    MimeMessage$ff19274a split = new MimeMessage$ff19274a(folder, headers, "body".getBytes(StandardCharsets.US_ASCII), 3);

    assertSame(folder, bare.getFolder());
    assertEquals(1, bare.getMessageNumber());
    assertSame(folder, streamed.getFolder());
    assertEquals(2, streamed.getMessageNumber());
    assertEquals("Hello", streamed.getSubject());
    assertSame(folder, split.getFolder());
    assertEquals(3, split.getMessageNumber());
    assertEquals("Split", split.getSubject());
    assertEquals("body", split.getContent());
  }

  @Test
  void fnsOverrideMethodsUnderTheirOwnNames()
    throws Exception
  {
    MimeMessage$ff19274a message = parse();
    Recorder getSubject = new Recorder("From fn");
    Recorder setText = new Recorder(null);
    // Besides recording, this fn writes its own Message-ID, showing that saveChanges reaches
    // updateMessageID through the map rather than the inherited generator.
    Recorder updateMessageID = new Recorder(null)
    {
      public Object invoke(Object self)
      {
        try {
          ((MimeMessage$ff19274a)self).setHeader("Message-ID", "<fn@example.com>");
        }
        catch (Exception e) {
          throw new RuntimeException(e);
        }
        return super.invoke(self);
      }
    };
    // Keys are method names; one name covers every overload, as the setText calls below show.
    message.__initClojureFnMappings((IPersistentMap)RT.map("getSubject", getSubject, "setText", setText,
      "updateMessageID", updateMessageID));

    assertEquals("From fn", message.getSubject());
    assertEquals(Arrays.asList(message), getSubject.calls.get(0));

    message.setText("one");
    message.setText("two", "UTF-8");
    message.setText("three", "UTF-8", "html");
    // All three setText overloads reach the one fn under that name, each call's arguments prefixed
    // by the message.
    assertEquals(Arrays.asList(Arrays.<Object>asList(message, "one"), Arrays.<Object>asList(message, "two", "UTF-8"),
      Arrays.<Object>asList(message, "three", "UTF-8", "html")), setText.calls);

    message.saveChanges();
    assertEquals(1, updateMessageID.calls.size());
    assertEquals("<fn@example.com>", message.getMessageID());
  }

  @Test
  void fnArgumentsAreBoxedAndResultsConverted()
    throws Exception
  {
    MimeMessage$ff19274a message = parse();
    Recorder setFlag = new Recorder(null);
    // 4294967297 is 2^32 + 1; narrowing the returned long to getSize's int keeps the low 32 bits,
    // which gives 1, as asserted below.
    message.__initClojureFnMappings((IPersistentMap)RT.map("setFlag", setFlag, "getSize", new Recorder(4294967297L),
      "isSet", new Recorder(null)));

    message.setFlag(Flags.Flag.SEEN, true);
    // The primitive boolean argument arrives boxed as Boolean.TRUE.
    assertEquals(Arrays.asList(message, Flags.Flag.SEEN, Boolean.TRUE), setFlag.calls.get(0));
    assertEquals(1, message.getSize());
    // A null result cannot become isSet's primitive boolean, so the call throws
    // NullPointerException.
    assertThrows(NullPointerException.class, () -> message.isSet(Flags.Flag.SEEN));
  }

  @Test
  void fnMapCanBeMergedReadAndCleared()
    throws Exception
  {
    MimeMessage$ff19274a message = parse();
    // With no map installed yet, merging throws instead of starting a new map.
    assertThrows(NullPointerException.class, () -> message.__updateClojureFnMappings((IPersistentMap)RT.map()));

    Recorder first = new Recorder("first");
    Recorder second = new Recorder("second");
    Recorder description = new Recorder("kept");
    message.__initClojureFnMappings((IPersistentMap)RT.map("getSubject", first, "getDescription", description));
    // Merging replaces getSubject and keeps getDescription, so the map still holds two entries.
    message.__updateClojureFnMappings((IPersistentMap)RT.map("getSubject", second));
    assertEquals("second", message.getSubject());
    assertEquals("kept", message.getDescription());
    IPersistentMap map = message.__getClojureFnMappings();
    assertEquals(2, map.count());
    assertSame(second, map.valAt("getSubject"));

    // Passing null removes every fn, so calls return to the inherited methods: the parsed subject,
    // and null for the absent description header.
    message.__initClojureFnMappings(null);
    assertEquals("Hello", message.getSubject());
    assertEquals(null, message.getDescription());
  }

  @Test
  void keepsMessageStateThroughTheProxy()
    throws Exception
  {
    MimeMessage$ff19274a message = parse();
    message.setFlag(Flags.Flag.SEEN, true);
    message.setFlags(new Flags(Flags.Flag.FLAGGED), true);
    assertTrue(message.isSet(Flags.Flag.SEEN));
    assertTrue(message.isSet(Flags.Flag.FLAGGED));
    assertFalse(message.isSet(Flags.Flag.ANSWERED));

    // With reply-all, the reply's To holds the sender followed by both original To recipients. The
    // original is marked ANSWERED, as asserted below.
    Message reply = message.reply(true);
    assertEquals("Re: Hello", reply.getSubject());
    assertArrayEquals(new Address[] {new InternetAddress("sender@example.com"), new InternetAddress("alice@example.com"),
      new InternetAddress("bob@example.com")}, reply.getRecipients(Message.RecipientType.TO));
    assertTrue(message.isSet(Flags.Flag.ANSWERED));

    assertTrue(message.match(new SubjectTerm("Hello")));
    assertFalse(message.match(new SubjectTerm("Other")));

    // Without a clone fn the call throws. Once one is mapped, its result is returned as is, even
    // though it is not a message.
    assertThrows(CloneNotSupportedException.class, message::clone);
    Object copy = new Object();
    message.__initClojureFnMappings((IPersistentMap)RT.map("clone", new Recorder(copy)));
    assertSame(copy, message.clone());
  }
}
