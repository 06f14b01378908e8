;; Composes a message through the proxy with an updateMessageID fn, writes it out, then parses it back.
(import '(java.io ByteArrayInputStream ByteArrayOutputStream)
        '(java.util Properties)
        '(javax.mail Message$RecipientType Session)
        '(postal.message.proxy$javax.mail.internet MimeMessage$ff19274a))

(def session (Session/getInstance (Properties.)))

(def msg (MimeMessage$ff19274a. session))
(init-proxy msg {"updateMessageID"
                 (fn [this] (.setHeader this "Message-ID" "<example-1@postal.example>"))})
(.setFrom msg "sender@example.com")
(.setRecipients msg Message$RecipientType/TO "alice@example.com, bob@example.com")
(.setSubject msg "Hello from the proxy")
(.setText msg "Written by MimeMessage, with a Message-ID of our own.")
(.saveChanges msg)

(def out (ByteArrayOutputStream.))
(.writeTo msg out)
(print (.toString out "US-ASCII"))
(println)

(def parsed (MimeMessage$ff19274a. session (ByteArrayInputStream. (.toByteArray out))))
(println "Parsed subject:" (.getSubject parsed))
(println "Parsed recipients:" (mapv str (.getRecipients parsed Message$RecipientType/TO)))
