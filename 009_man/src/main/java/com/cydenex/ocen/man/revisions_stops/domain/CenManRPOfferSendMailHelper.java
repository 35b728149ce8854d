/*
 * Sends one notification email as a Runnable, so the send can run on a separate thread. The
 * constructor or the setters store the sender, recipient, message property key and subject. run
 * reads the mail server, the message text and a page link from the mail-offer properties node, and
 * uses configured defaults for a missing sender or subject. The body is the message followed by
 * the link, and mail errors are printed rather than rethrown.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.util.mail.MailHelper;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

public class CenManRPOfferSendMailHelper implements Runnable{
	
	/**
	 * Empty constructor.
	 */
	public CenManRPOfferSendMailHelper() {							}

	/**
	 * Constructor.
	 *
	 *	@param  strFrom      String with source's mail adress
	 *	@param  strTo        String with destiny's mail adress
	 *	@param  strMessage   Key in the properties fie to the message
	 */
	public CenManRPOfferSendMailHelper(		String 		strFrom, 
										String 		strTo, 
										String 		strMessage,
										String		strMailSubject )
	{
		setFrom(         strFrom     );
		setTo(           strTo       );
		setMessage(      strMessage  );
		setSubject(		 strMailSubject);
	}

	/**
	 * A null sender makes run use the default_from property.
	 */
	public final void setFrom(String strFrom) {
		_strFrom = strFrom;
	}

	public final void setTo(String strTo) {
		_strTo = strTo;
	}

	/**
	 * The value is a property key looked up under the mail-offer node when run executes, not the
	 * body text itself.
	 */
	public final void setMessage(String strMessage) {
		_strMessage = strMessage;
	}

    /**
     * A null subject makes run use the default_subject property.
     */
    public final void setSubject( String strSubject )
    {
        _strSubject = strSubject;
    }

	/**
	 * Creates a String representation of this instance.
	 *
	 * @return  a string representation of this instance.
	 */
	@Override
	public String toString ()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Sends the mail built from the configured properties.
	 */
	@Override
	public void run()
	{
		String	host			= Properties_helper.getPropertyFromNode(_NODE_MAIL_OFFER, _NODE_SERVER);
		// The text is resolved at send time, so property changes made before run executes are
		// picked up.
		String	message			= Properties_helper.getPropertyFromNode(_NODE_MAIL_OFFER, _strMessage);
		String	strLinkWWWPage	= Properties_helper.getPropertyFromNode(_NODE_MAIL_OFFER, _LINK_WWWPAGE);
		String	strFrom			= null;
		String	strSubject		= null;
		
		if (_strFrom == null)
		{
			strFrom = Properties_helper.getPropertyFromNode(_NODE_MAIL_OFFER, _NODE_DEFAULT_FROM);
		}
		else
		{
			strFrom = _strFrom;
		}//end of if (...) else

		
        if( _strSubject == null )
        {
            strSubject = Properties_helper.getPropertyFromNode( _NODE_MAIL_OFFER,_NODE_DEFAULT_SUBJECT );
        }
        else
        {
            strSubject = _strSubject;
        }
		
		// MailHelper takes recipients as an array; this mail always has exactly one.
		String	strBufTo[] = new String[1];
		strBufTo[0] = _strTo;

		try
		{

			// Without a recipient, nothing is sent and run returns quietly.
			if (_strTo != null)
			{
				MailHelper.sendMail(    host,
										strFrom,
										strBufTo,
										null,
										null,
										strSubject,
										message + _BLANK + strLinkWWWPage,
										null      );
			}//end of if (...)

		} catch(AddressException ae){
			ae.printStackTrace();
		} catch(MessagingException me) {
			me.printStackTrace();
		}//try-catch
			
	}//end of run()
	
	private String _strFrom = null;
	private String _strTo = null;
	/**
	 * This default key is used when neither the constructor nor setMessage supplied one.
	 */
	private String _strMessage = "message";
	private String _strSubject = null;
    /**
     * Separator placed between the message text and the page link in the body.
     */
    private String _BLANK = " ";

    private static final String _NODE_MAIL_OFFER = "ocen.mantenimiento.mail_offer_cont";
    private static final String _NODE_SERVER = "mailserver";
    private static final String _NODE_DEFAULT_MESSAGE = "message";
    private static final String _NODE_DEFAULT_FROM = "default_from";
    private static final String _LINK_WWWPAGE = "wwwpage";
    private static final String _NODE_DEFAULT_SUBJECT = "default_subject";
    
}
