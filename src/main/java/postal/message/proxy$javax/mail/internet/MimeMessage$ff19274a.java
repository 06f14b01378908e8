/*
 * Wraps a JavaMail MimeMessage so that each overridden operation can be swapped at run time for a
 * Clojure function held in a per-instance map, with the inherited behaviour as the default. The
 * constructors only forward to the matching MimeMessage constructors, and the map stays unset
 * until __initClojureFnMappings stores one; __updateClojureFnMappings later merges more entries
 * in. Every override reads the volatile map once per call and looks up a string key equal to the
 * method name. It then passes this followed by the arguments, with primitives boxed, and converts
 * the result back to the declared type. Overloads of one name share a key, so one function serves
 * every arity of that name.
 */
package postal.message.proxy$javax.mail.internet;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SearchTerm;

/*
 * Each overridden method looks up a Clojure fn under its own name in the
 * fn map and calls it with this instance; without one it falls back to
 * the MimeMessage implementation.
 */
public class MimeMessage$ff19274a
  extends MimeMessage
  implements IProxy
{
  /**
   * Maps method-name strings to IFn values. It starts out null, and RT.get on a null map yields
   * null, so until a map is stored every override takes the inherited path. Because the field is
   * volatile, a map stored by one thread is seen by the next call on any thread. Each override
   * reads it once into a local, so a single call never mixes entries from two maps.
   */
  private volatile IPersistentMap __clojureFnMap;
  
  /**
   * Forwards to the superclass constructor unchanged. Any override that the superclass constructor
   * reaches runs while the map field is still null, so it falls through to the MimeMessage code.
   */
  public MimeMessage$ff19274a(Folder folder, InternetHeaders headers, byte[] content, int msgnum)
    throws MessagingException
  {
    super(folder, headers, content, msgnum);
  }
  
  public MimeMessage$ff19274a(Folder folder, InputStream in, int msgnum)
    throws MessagingException
  {
    super(folder, in, msgnum);
  }
  
  public MimeMessage$ff19274a(Folder folder, int msgnum)
  {
    super(folder, msgnum);
  }
  
  /**
   * Builds the message in the given session only; as with every constructor here, the instance has
   * no function map until __initClojureFnMappings is called.
   */
  public MimeMessage$ff19274a(Session session)
  {
    super(session);
  }
  
  /**
   * Whatever the superclass constructor does with the stream happens before any map can be stored,
   * so no map entry can change this initial read.
   */
  public MimeMessage$ff19274a(Session session, InputStream in)
    throws MessagingException
  {
    super(session, in);
  }
  
  /**
   * Only the superclass constructor uses the source message. This instance gets no map from it, so
   * functions stored on a source object of this class are not carried over and must be stored
   * again.
   */
  public MimeMessage$ff19274a(MimeMessage source)
    throws MessagingException
  {
    super(source);
  }
  
  /**
   * Replaces the whole map and discards any earlier entries. Passing null brings back the
   * inherited behaviour for every method, since RT.get on null returns null. This must run before
   * __updateClojureFnMappings.
   */
  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }
  
  /**
   * Merges new entries over the current ones, because cons of a map onto a persistent map adds
   * each of its entries and a key already present takes the new function. For example, with
   * "getSubject" mapped to f, updating with a map of "getSubject" to g and "setSubject" to h
   * leaves g and h in force. The field must already hold a map, since cons is called on it.
   */
  public void __updateClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
  }
  
  /**
   * Returns the current persistent map itself. Updates build a new map rather than changing this
   * one, so a map returned here earlier does not show later updates.
   */
  public IPersistentMap __getClojureFnMappings()
  {
    return this.__clojureFnMap;
  }
  
  public void addRecipient(Message.RecipientType type, Address address)
    throws MessagingException
  {
    // Keys are plain strings, so the map must hold the string "addRecipient". A keyword or symbol
    // key would not match, and the inherited method would run.
    Object fn = RT.get(this.__clojureFnMap, "addRecipient");
    // Only a null lookup result selects the inherited method, so a key present with a nil value
    // counts as absent. Any other value is cast to IFn, so a non-function value fails with
    // ClassCastException. The function's return value is ignored because the method is void.
    if (fn != null) {
      ((IFn)fn).invoke(this, type, address);
    }
    else {
      super.addRecipient(type, address);
    }
  }
  
  public void setSubject(String subject)
    throws MessagingException
  {
    // setSubject(String) and setSubject(String, String) share this key, so one function is called
    // with this plus one argument here and plus two in the other overload, and it must accept both
    // arities. If it calls setSubject on the object it receives, that call comes straight back to
    // the same function, so the inherited code cannot be reached that way while the key is
    // present.
    Object fn = RT.get(this.__clojureFnMap, "setSubject");
    if (fn != null) {
      ((IFn)fn).invoke(this, subject);
    }
    else {
      super.setSubject(subject);
    }
  }
  
  public Date getSentDate()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSentDate");
    if (fn != null) {
      // The result is cast to Date. A nil result passes through as null, and a value of any other
      // type throws ClassCastException at this cast.
      return (Date)((IFn)fn).invoke(this);
    }
    return super.getSentDate();
  }
  
  public Enumeration getMatchingHeaderLines(String[] names)
    throws MessagingException
  {
    // The names array is passed as one argument, not spread, so the function receives exactly two
    // values: this and the array.
    Object fn = RT.get(this.__clojureFnMap, "getMatchingHeaderLines");
    if (fn != null) {
      return (Enumeration)((IFn)fn).invoke(this, names);
    }
    return super.getMatchingHeaderLines(names);
  }
  
  public int hashCode()
  {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");
    if (fn != null) {
      // The function may return any Number. Clojure integers are Long, and intValue keeps only the
      // low 32 bits, so 4294967297 becomes 1. A nil result throws NullPointerException here.
      return ((Number)((IFn)fn).invoke(this)).intValue();
    }
    return super.hashCode();
  }
  
  public void setFrom(Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this, address);
    }
    else {
      super.setFrom(address);
    }
  }
  
  public Enumeration getNonMatchingHeaderLines(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getNonMatchingHeaderLines");
    if (fn != null) {
      return (Enumeration)((IFn)fn).invoke(this, names);
    }
    return super.getNonMatchingHeaderLines(names);
  }
  
  public Enumeration getAllHeaderLines()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllHeaderLines");
    if (fn != null) {
      return (Enumeration)((IFn)fn).invoke(this);
    }
    return super.getAllHeaderLines();
  }
  
  public void addHeader(String name, String value)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addHeader");
    if (fn != null) {
      ((IFn)fn).invoke(this, name, value);
    }
    else {
      super.addHeader(name, value);
    }
  }
  
  public InputStream getRawInputStream()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getRawInputStream");
    if (fn != null) {
      return (InputStream)((IFn)fn).invoke(this);
    }
    return super.getRawInputStream();
  }
  
  public void removeHeader(String name)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "removeHeader");
    if (fn != null) {
      ((IFn)fn).invoke(this, name);
    }
    else {
      super.removeHeader(name);
    }
  }
  
  public void setFileName(String filename)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFileName");
    if (fn != null) {
      ((IFn)fn).invoke(this, filename);
    }
    else {
      super.setFileName(filename);
    }
  }
  
  public void setFlag(Flags.Flag flag, boolean set)
    throws MessagingException
  {
    // The primitive flag reaches the function as the shared Boolean.TRUE or Boolean.FALSE, so
    // Clojure tests it as an ordinary boolean.
    Object fn = RT.get(this.__clojureFnMap, "setFlag");
    if (fn != null) {
      ((IFn)fn).invoke(this, flag, set ? Boolean.TRUE : Boolean.FALSE);
    }
    else {
      super.setFlag(flag, set);
    }
  }
  
  public void setText(String text, String charset, String subtype)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setText");
    if (fn != null) {
      ((IFn)fn).invoke(this, text, charset, subtype);
    }
    else {
      super.setText(text, charset, subtype);
    }
  }
  
  public void setContentMD5(String md5)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContentMD5");
    if (fn != null) {
      ((IFn)fn).invoke(this, md5);
    }
    else {
      super.setContentMD5(md5);
    }
  }
  
  public Address[] getReplyTo()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getReplyTo");
    if (fn != null) {
      return (Address[])((IFn)fn).invoke(this);
    }
    return super.getReplyTo();
  }
  
  public Enumeration getMatchingHeaders(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getMatchingHeaders");
    if (fn != null) {
      return (Enumeration)((IFn)fn).invoke(this, names);
    }
    return super.getMatchingHeaders(names);
  }
  
  public String getFileName()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getFileName");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getFileName();
  }
  
  /**
   * Public here, so callers outside the package can set the expunged state directly; the boolean
   * is boxed the same way as in setFlag.
   */
  public void setExpunged(boolean expunged)
  {
    Object fn = RT.get(this.__clojureFnMap, "setExpunged");
    if (fn != null) {
      ((IFn)fn).invoke(this, expunged ? Boolean.TRUE : Boolean.FALSE);
    }
    else {
      super.setExpunged(expunged);
    }
  }
  
  public Date getReceivedDate()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getReceivedDate");
    if (fn != null) {
      return (Date)((IFn)fn).invoke(this);
    }
    return super.getReceivedDate();
  }
  
  public void setContent(Object content, String type)
    throws MessagingException
  {
    // setContent(Object, String) and setContent(Multipart) share this key. The function receives
    // two values after this from this overload and one from the other, so it can tell them apart
    // by arity.
    Object fn = RT.get(this.__clojureFnMap, "setContent");
    if (fn != null) {
      ((IFn)fn).invoke(this, content, type);
    }
    else {
      super.setContent(content, type);
    }
  }
  
  public void writeTo(OutputStream out)
    throws IOException, MessagingException
  {
    // Both writeTo overloads read this key. A stored function must also accept the three-value
    // call that carries the ignore list, or that overload throws an arity error once the key is
    // present.
    Object fn = RT.get(this.__clojureFnMap, "writeTo");
    if (fn != null) {
      ((IFn)fn).invoke(this, out);
    }
    else {
      super.writeTo(out);
    }
  }
  
  public void addRecipients(Message.RecipientType type, String addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    }
    else {
      super.addRecipients(type, addresses);
    }
  }
  
  public void setText(String text, String charset)
    throws MessagingException
  {
    // Three overloads map to "setText": setText(String) passes one value after this, this overload
    // passes two, and the subtype form passes three. A function written for one arity alone breaks
    // the other two once it is stored.
    Object fn = RT.get(this.__clojureFnMap, "setText");
    if (fn != null) {
      ((IFn)fn).invoke(this, text, charset);
    }
    else {
      super.setText(text, charset);
    }
  }
  
  public boolean isSet(Flags.Flag flag)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "isSet");
    if (fn != null) {
      // The result must be a java.lang.Boolean. A nil result throws NullPointerException, and a
      // truthy value such as a keyword throws ClassCastException, even though Clojure treats both
      // as logical values.
      return ((Boolean)((IFn)fn).invoke(this, flag)).booleanValue();
    }
    return super.isSet(flag);
  }
  
  public Enumeration getAllHeaders()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllHeaders");
    if (fn != null) {
      return (Enumeration)((IFn)fn).invoke(this);
    }
    return super.getAllHeaders();
  }
  
  public void updateMessageID()
    throws MessagingException
  {
    // Public here. Any inherited method that calls updateMessageID on this object also goes
    // through this lookup, because the call is virtual, so a stored function affects ids set
    // indirectly as well as by direct calls.
    Object fn = RT.get(this.__clojureFnMap, "updateMessageID");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    }
    else {
      super.updateMessageID();
    }
  }
  
  public InternetHeaders createInternetHeaders(InputStream in)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "createInternetHeaders");
    if (fn != null) {
      // The function builds the headers from the stream itself; its result is cast to
      // InternetHeaders, and nil is returned as null.
      return (InternetHeaders)((IFn)fn).invoke(this, in);
    }
    return super.createInternetHeaders(in);
  }
  
  public Address[] getFrom()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getFrom");
    if (fn != null) {
      return (Address[])((IFn)fn).invoke(this);
    }
    return super.getFrom();
  }
  
  public void setMessageNumber(int msgnum)
  {
    Object fn = RT.get(this.__clojureFnMap, "setMessageNumber");
    // The int is boxed with Integer.valueOf, so the function receives an Integer, not the Long
    // that Clojure integer arithmetic usually yields.
    if (fn != null) {
      ((IFn)fn).invoke(this, Integer.valueOf(msgnum));
    }
    else {
      super.setMessageNumber(msgnum);
    }
  }
  
  public void setRecipients(Message.RecipientType type, String addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    }
    else {
      super.setRecipients(type, addresses);
    }
  }
  
  public InputStream getContentStream()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentStream");
    if (fn != null) {
      return (InputStream)((IFn)fn).invoke(this);
    }
    return super.getContentStream();
  }
  
  public void setDataHandler(DataHandler handler)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDataHandler");
    if (fn != null) {
      ((IFn)fn).invoke(this, handler);
    }
    else {
      super.setDataHandler(handler);
    }
  }
  
  public void setContent(Multipart multipart)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContent");
    if (fn != null) {
      ((IFn)fn).invoke(this, multipart);
    }
    else {
      super.setContent(multipart);
    }
  }
  
  public String getContentID()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentID");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getContentID();
  }
  
  public void setDescription(String description, String charset)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDescription");
    if (fn != null) {
      ((IFn)fn).invoke(this, description, charset);
    }
    else {
      super.setDescription(description, charset);
    }
  }
  
  public void setFrom(String address)
    throws MessagingException
  {
    // Three overloads share "setFrom". setFrom(Address) and setFrom(String) both call the function
    // with two values, so it must check the second value's type to tell them apart, while
    // setFrom() calls it with this alone.
    Object fn = RT.get(this.__clojureFnMap, "setFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this, address);
    }
    else {
      super.setFrom(address);
    }
  }
  
  public Message reply(boolean replyToAll)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "reply");
    if (fn != null) {
      // reply(boolean) and reply(boolean, boolean) share "reply", so the function gets one or two
      // Booleans after this. The result is cast to Message, so any Message subclass or nil is
      // accepted.
      return (Message)((IFn)fn).invoke(this, replyToAll ? Boolean.TRUE : Boolean.FALSE);
    }
    return super.reply(replyToAll);
  }
  
  public Object getContent()
    throws IOException, MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContent");
    if (fn != null) {
      // The result is returned with no cast, so any object, nil included, reaches the caller as
      // the content.
      return ((IFn)fn).invoke(this);
    }
    return super.getContent();
  }
  
  public Flags getFlags()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getFlags");
    if (fn != null) {
      return (Flags)((IFn)fn).invoke(this);
    }
    return super.getFlags();
  }
  
  public String[] getHeader(String name)
    throws MessagingException
  {
    // This overload is declared to return String[], while getHeader(String, String) returns
    // String, yet both read "getHeader". The function must return an array for the one-argument
    // call and a string for the two-argument call, or the casts fail.
    Object fn = RT.get(this.__clojureFnMap, "getHeader");
    if (fn != null) {
      return (String[])((IFn)fn).invoke(this, name);
    }
    return super.getHeader(name);
  }
  
  public Session getSession()
  {
    Object fn = RT.get(this.__clojureFnMap, "getSession");
    if (fn != null) {
      return (Session)((IFn)fn).invoke(this);
    }
    return super.getSession();
  }
  
  public String getContentType()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentType");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getContentType();
  }
  
  public void setHeader(String name, String value)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setHeader");
    if (fn != null) {
      ((IFn)fn).invoke(this, name, value);
    }
    else {
      super.setHeader(name, value);
    }
  }
  
  public void setContentID(String cid)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContentID");
    if (fn != null) {
      ((IFn)fn).invoke(this, cid);
    }
    else {
      super.setContentID(cid);
    }
  }
  
  public void addHeaderLine(String line)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addHeaderLine");
    if (fn != null) {
      ((IFn)fn).invoke(this, line);
    }
    else {
      super.addHeaderLine(line);
    }
  }
  
  public String[] getContentLanguage()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentLanguage");
    if (fn != null) {
      return (String[])((IFn)fn).invoke(this);
    }
    return super.getContentLanguage();
  }
  
  public void setReplyTo(Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setReplyTo");
    if (fn != null) {
      ((IFn)fn).invoke(this, addresses);
    }
    else {
      super.setReplyTo(addresses);
    }
  }
  
  public String getMessageID()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getMessageID");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getMessageID();
  }
  
  public void setText(String text)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setText");
    if (fn != null) {
      ((IFn)fn).invoke(this, text);
    }
    else {
      super.setText(text);
    }
  }
  
  public DataHandler getDataHandler()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDataHandler");
    if (fn != null) {
      return (DataHandler)((IFn)fn).invoke(this);
    }
    return super.getDataHandler();
  }
  
  public String getContentMD5()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentMD5");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getContentMD5();
  }
  
  public boolean isExpunged()
  {
    Object fn = RT.get(this.__clojureFnMap, "isExpunged");
    if (fn != null) {
      return ((Boolean)((IFn)fn).invoke(this)).booleanValue();
    }
    return super.isExpunged();
  }
  
  public String getSubject()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSubject");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getSubject();
  }
  
  public String getDisposition()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDisposition");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getDisposition();
  }
  
  public void writeTo(OutputStream out, String[] ignoreList)
    throws IOException, MessagingException
  {
    // The function receives three values here: this, the stream and the ignore array as a single
    // object.
    Object fn = RT.get(this.__clojureFnMap, "writeTo");
    if (fn != null) {
      ((IFn)fn).invoke(this, out, ignoreList);
    }
    else {
      super.writeTo(out, ignoreList);
    }
  }
  
  public int getMessageNumber()
  {
    Object fn = RT.get(this.__clojureFnMap, "getMessageNumber");
    if (fn != null) {
      // Uses the same Number conversion as hashCode, so a function that returns 7 as a Long yields
      // 7.
      return ((Number)((IFn)fn).invoke(this)).intValue();
    }
    return super.getMessageNumber();
  }
  
  public void setContentLanguage(String[] languages)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContentLanguage");
    if (fn != null) {
      ((IFn)fn).invoke(this, languages);
    }
    else {
      super.setContentLanguage(languages);
    }
  }
  
  public void addFrom(Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this, addresses);
    }
    else {
      super.addFrom(addresses);
    }
  }
  
  public void setFlags(Flags flags, boolean set)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFlags");
    if (fn != null) {
      ((IFn)fn).invoke(this, flags, set ? Boolean.TRUE : Boolean.FALSE);
    }
    else {
      super.setFlags(flags, set);
    }
  }
  
  public Message reply(boolean replyToAll, boolean setAnswered)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "reply");
    if (fn != null) {
      // Each primitive flag is boxed separately, so the function gets this followed by two
      // Booleans in the same order as the parameters.
      return (Message)((IFn)fn).invoke(this, replyToAll ? Boolean.TRUE : Boolean.FALSE, setAnswered ? Boolean.TRUE : Boolean.FALSE);
    }
    return super.reply(replyToAll, setAnswered);
  }
  
  public String getEncoding()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getEncoding");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getEncoding();
  }
  
  public void setFrom()
    throws MessagingException
  {
    // Only this is passed, so the shared "setFrom" function is called with one argument for this
    // overload.
    Object fn = RT.get(this.__clojureFnMap, "setFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    }
    else {
      super.setFrom();
    }
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");
    if (fn != null) {
      // The result is returned as-is with no cast, so the function decides the clone's type; nil
      // reaches the caller as null.
      return ((IFn)fn).invoke(this);
    }
    return super.clone();
  }
  
  public void setDescription(String description)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDescription");
    if (fn != null) {
      ((IFn)fn).invoke(this, description);
    }
    else {
      super.setDescription(description);
    }
  }
  
  public void updateHeaders()
    throws MessagingException
  {
    // Public here. Inherited methods that call updateHeaders on this object are routed through the
    // map as well, because the call is virtual.
    Object fn = RT.get(this.__clojureFnMap, "updateHeaders");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    }
    else {
      super.updateHeaders();
    }
  }
  
  public boolean equals(Object other)
  {
    Object fn = RT.get(this.__clojureFnMap, "equals");
    if (fn != null) {
      // equals and hashCode are looked up under separate keys. Storing a function for only one of
      // them can let messages that compare equal hash differently, which breaks lookups in
      // hash-based collections.
      return ((Boolean)((IFn)fn).invoke(this, other)).booleanValue();
    }
    return super.equals(other);
  }
  
  public void setSender(Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSender");
    if (fn != null) {
      ((IFn)fn).invoke(this, address);
    }
    else {
      super.setSender(address);
    }
  }
  
  public void setRecipient(Message.RecipientType type, Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setRecipient");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, address);
    }
    else {
      super.setRecipient(type, address);
    }
  }
  
  public int getSize()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSize");
    if (fn != null) {
      // getSize, getLineCount, getMessageNumber and hashCode all convert through Number.intValue,
      // so a Double result of 12.9 becomes 12.
      return ((Number)((IFn)fn).invoke(this)).intValue();
    }
    return super.getSize();
  }
  
  public boolean isMimeType(String mimeType)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "isMimeType");
    if (fn != null) {
      return ((Boolean)((IFn)fn).invoke(this, mimeType)).booleanValue();
    }
    return super.isMimeType(mimeType);
  }
  
  public boolean match(SearchTerm term)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "match");
    if (fn != null) {
      return ((Boolean)((IFn)fn).invoke(this, term)).booleanValue();
    }
    return super.match(term);
  }
  
  public void addRecipients(Message.RecipientType type, Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    }
    else {
      super.addRecipients(type, addresses);
    }
  }
  
  public Folder getFolder()
  {
    Object fn = RT.get(this.__clojureFnMap, "getFolder");
    if (fn != null) {
      return (Folder)((IFn)fn).invoke(this);
    }
    return super.getFolder();
  }
  
  public void setRecipients(Message.RecipientType type, Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    }
    else {
      super.setRecipients(type, addresses);
    }
  }
  
  public Address[] getRecipients(Message.RecipientType type)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getRecipients");
    if (fn != null) {
      return (Address[])((IFn)fn).invoke(this, type);
    }
    return super.getRecipients(type);
  }
  
  public String toString()
  {
    Object fn = RT.get(this.__clojureFnMap, "toString");
    if (fn != null) {
      // Java string concatenation calls toString, so a function stored here also changes how the
      // message appears when concatenated; its result is cast to String.
      return (String)((IFn)fn).invoke(this);
    }
    return super.toString();
  }
  
  public void setSentDate(Date date)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSentDate");
    if (fn != null) {
      ((IFn)fn).invoke(this, date);
    }
    else {
      super.setSentDate(date);
    }
  }
  
  public String getDescription()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDescription");
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    }
    return super.getDescription();
  }
  
  public String getHeader(String name, String delimiter)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getHeader");
    if (fn != null) {
      // Unlike the one-argument overload, this call must return a String or nil from the shared
      // "getHeader" function.
      return (String)((IFn)fn).invoke(this, name, delimiter);
    }
    return super.getHeader(name, delimiter);
  }
  
  public Address getSender()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSender");
    if (fn != null) {
      return (Address)((IFn)fn).invoke(this);
    }
    return super.getSender();
  }
  
  public Address[] getAllRecipients()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllRecipients");
    if (fn != null) {
      return (Address[])((IFn)fn).invoke(this);
    }
    return super.getAllRecipients();
  }
  
  public void setSubject(String subject, String charset)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSubject");
    if (fn != null) {
      ((IFn)fn).invoke(this, subject, charset);
    }
    else {
      super.setSubject(subject, charset);
    }
  }
  
  public Enumeration getNonMatchingHeaders(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getNonMatchingHeaders");
    if (fn != null) {
      return (Enumeration)((IFn)fn).invoke(this, names);
    }
    return super.getNonMatchingHeaders(names);
  }
  
  public void parse(InputStream in)
    throws MessagingException
  {
    // Public here. Any superclass constructor call to parse happens before a map exists, so a
    // "parse" function only affects calls made after __initClojureFnMappings.
    Object fn = RT.get(this.__clojureFnMap, "parse");
    if (fn != null) {
      ((IFn)fn).invoke(this, in);
    }
    else {
      super.parse(in);
    }
  }
  
  public int getLineCount()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getLineCount");
    if (fn != null) {
      return ((Number)((IFn)fn).invoke(this)).intValue();
    }
    return super.getLineCount();
  }
  
  public MimeMessage createMimeMessage(Session session)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "createMimeMessage");
    if (fn != null) {
      // The result is cast to MimeMessage, so the function may return this class or any other
      // MimeMessage; nil is returned as null.
      return (MimeMessage)((IFn)fn).invoke(this, session);
    }
    return super.createMimeMessage(session);
  }
  
  public InputStream getInputStream()
    throws IOException, MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getInputStream");
    if (fn != null) {
      return (InputStream)((IFn)fn).invoke(this);
    }
    return super.getInputStream();
  }
  
  public void setDisposition(String disposition)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDisposition");
    if (fn != null) {
      ((IFn)fn).invoke(this, disposition);
    }
    else {
      super.setDisposition(disposition);
    }
  }
  
  public void saveChanges()
    throws MessagingException
  {
    // When no "saveChanges" function is stored, super.saveChanges runs, and each overridden method
    // it calls on this object, such as updateHeaders, does its own map lookup again.
    Object fn = RT.get(this.__clojureFnMap, "saveChanges");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    }
    else {
      super.saveChanges();
    }
  }
}
