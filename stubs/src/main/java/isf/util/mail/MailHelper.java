// Stand-in for the isf framework's MailHelper (no registry serves isf); hands on to JavaMail.
package isf.util.mail;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends mail through an SMTP server.
 */
public class MailHelper {

	private MailHelper() {
	}

	/**
	 * Sends a plain text message through the SMTP server host (port 25).
	 * @param cc, bcc, attachments may be null; attachments are paths of local files.
	 */
	public static void sendMail(String host, String from, String[] to, String[] cc, String[] bcc, String subject, String body,
			String[] attachments) throws AddressException, MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		Session session = Session.getInstance(props);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		addRecipients(message, Message.RecipientType.TO, to);
		addRecipients(message, Message.RecipientType.CC, cc);
		addRecipients(message, Message.RecipientType.BCC, bcc);
		message.setSubject(subject, "UTF-8");
		message.setSentDate(new Date());
		if (attachments == null || attachments.length == 0) {
			message.setText(body == null ? "" : body, "UTF-8");
		} else {
			Multipart multipart = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText(body == null ? "" : body, "UTF-8");
			multipart.addBodyPart(text);
			for (String attachment : attachments) {
				MimeBodyPart part = new MimeBodyPart();
				try {
					part.attachFile(new File(attachment));
				} catch (IOException e) {
					throw new MessagingException("Cannot attach " + attachment, e);
				}
				multipart.addBodyPart(part);
			}
			message.setContent(multipart);
		}
		Transport.send(message);
	}

	private static void addRecipients(MimeMessage message, Message.RecipientType type, String[] addresses)
			throws AddressException, MessagingException {
		if (addresses == null) {
			return;
		}
		for (String address : addresses) {
			if (address != null && address.trim().length() > 0) {
				message.addRecipients(type, InternetAddress.parse(address));
			}
		}
	}
}
