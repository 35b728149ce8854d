package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenOauth2;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.gcss.GcssUser;
import isf.util.log.Log;

import java.util.Locale;

import org.apache.commons.lang.LocaleUtils;
import org.json.JSONObject;

/**
 * Handles the header data received from rest services
 */
public class CenBdiRestHeader {

	private String      method                    = null;
	private String      userId                    = null;
	private String      userName                  = null;
	private String      profileId                 = null;
	private String      sessionId                 = null;
	private String      authorityId               = null;
	private String      locale                    = null;
	private String      languageCode              = null;
	private String      countryCode               = null;
	private String      ingenv                    = null;
	private final static String LOGIN             = "login";
    private String token                          = null;
	
	/**
	 * Default constructor
	 *  @param method      - The method to execute.
	 *  @param userId      - The user id making the call.
	 *  @param locale      - The locale
	 *  @param sessionId   - The user session.
	 *  @param authorityId - The user authority id.
	 *  @param ingenv      - The ingenv value.
	 *  @param token       - The OAuth2 token.
	 */
	public CenBdiRestHeader(String method, String userId, String locale, String sessionId, String authorityId, String ingenv, String token) {

		this.method      = String_helper.trim(method, '"');
		this.userId      = String_helper.trim(userId, '"');
		this.profileId   = "-1";
		this.sessionId   = String_helper.trim(sessionId, '"');
		this.authorityId = String_helper.trim(authorityId, '"');
		this.locale      = String_helper.trim(locale, '"');
		this.ingenv      = String_helper.trim(ingenv, '"');
		this.token       = token;
	}

	/**
	 * Validates the header information and sets up a correct state.
	 * @throws CenBusinessRuleException
	 */
	public void validate() throws CenBusinessRuleException {

		CenBdiResourceBundle bundle = null;

		bundle = CenRqHeaderHelper.getBundleBDI();

        validateToken();
		validateUser(bundle);

		if (this.method == null) {
			this.method = "";
		}
		if ((this.sessionId == null) || ("".equals(this.sessionId))) {
			this.sessionId = "-1";
		}
		if ((this.authorityId == null) || ("".equals(this.authorityId))) {
			this.authorityId = "-1";
		}
		
		validateLocale(bundle);	
		
		if (this.ingenv == null) {
			this.ingenv = "";
		}
	}
	
    /**
     * Checks the OAuth2 token and takes the user id from the validation response.
     */
    private void validateToken() throws CenBusinessRuleException {
        String validationResponse = null;
        String userName = null;
        
        if(!LOGIN.equalsIgnoreCase(this.method) && "1".equals(CenBdiShared.getCteValueWithOutException("BDI_RestInt_Oauth2Validation"))){
            validationResponse = CenOauth2.checkToken(this.token);
            userName = CenOauth2.getField(validationResponse,"fieldNameForUserId");
            this.userId = userName;
        }
    }

	/**
	 * Validates the userId
	 */
	private void validateUser(CenBdiResourceBundle bundle) throws CenBusinessRuleException {
		
		String key 	   = null;
		boolean bValid = true;
		
		// BDI_RestInt_UserMandatory: Controla si el user es obligatorio y se genera error si el user llega vacío.
		if (!LOGIN.equalsIgnoreCase(this.method)
				&& "1".equals(CenBdiShared.getCteValueWithOutException("BDI_RestInt_UserMandatory"))
				&& ((this.userId == null) || (this.userId.equals("")))) {
			key = "RestInt_UserMandatory";
			throw new CenBusinessRuleException (-100, key, bundle.getString(key));				
		}
		
		// BDI_RestInt_UserValidation: Controla si el user debe existir;
		// en otro caso sólo se comprueba que el user sea numérico
		if (!LOGIN.equalsIgnoreCase(this.method)
				&& "1".equals(CenBdiShared.getCteValueWithOutException("BDI_RestInt_UserValidation"))) {		
			GcssUser user = CenRqHeaderHelper.userValidation(this.userId);
			if (user == null) {
				bValid = false;
			} else {
				this.userId   = String.valueOf(user.getUserId());
				this.userName = user.getName();
			}
		} else {
			try {
				Long.parseLong(this.userId);
				this.userName = this.userId;
			} catch (Exception e) {
				bValid = false;
			}
		}
		
		if (!bValid) {
			key = "RestInt_UserValidation";
			Object[] args = { this.userId };
			throw new CenBusinessRuleException (-100, key, bundle.getString(key, args));
		}
	}
	
	/**
	 * Gets the languageCode and countryCode from the locale
	 */
	private void validateLocale(CenBdiResourceBundle bundle) throws CenBusinessRuleException {
		
		String key 	    = null;		
		if( (this.locale != null)  && (!"".equals(this.locale)) ) {
			
            if(CenRqHeaderHelper.localeValidation(this.locale)) {
            	
            	Locale l = LocaleUtils.toLocale(this.locale);
            	this.languageCode = l.getLanguage();
            	this.countryCode  = l.getCountry();
            } else if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_RestInt_LocaleValidation"))) {
            		
				key = "RestInt_LocaleValidation";
				Object[] args = { this.locale };
				throw new CenBusinessRuleException (-100, key, bundle.getString(key, args));
            }
		}
		
		// Si no se obtuvo el idioma del locale, recuperamos los valores del locale del usuario
		if (languageCode == null) {
			
            Locale l = CenRqHeaderHelper.getUserLocale(Long.parseLong(this.userId));
            languageCode = l.getLanguage();
            countryCode  = l.getCountry();
            locale = languageCode + "_" + countryCode;
            Log.getInstance().detail("Using locale: "+ locale);
		} 
	}	

	/**
	 * Serializes the header object to JSON
	 */
	public static JSONObject toJSON(CenBdiRestHeader restHeader) {
		
		JSONObject json = null;
		
		if (restHeader != null) {
			
			json = new JSONObject();
			
			json.put("_method", 	  restHeader.method);
			json.put("_user", 		  restHeader.userId);
			json.put("_userName", 	  restHeader.userName);
			json.put("_profileId", 	  restHeader.profileId);
			json.put("_sessionId", 	  restHeader.sessionId);
			json.put("_authorityId",  restHeader.authorityId);
			json.put("_language",     restHeader.languageCode);
			json.put("_country",  	  restHeader.countryCode);
			json.put("_ingenv",       restHeader.ingenv);
		} 
		
		return json;
	}
	

}
