package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

/**
 * This class will help to get the data about the server data,
 * (URL of the web service of V10)
 */
public class CenManWebServerDataHelper 
{
        
    
    /**
     * The object
     */
    private static CenManWebServerDataHelper _ownObject = null;
    
    /**
     * The constant that represensts the OCEN MANTENIMIENTO MAIL OFFER CONTRAT WEB 
     * NODE
     */
    private static final String _MAIL_OFFER_WEB_NODE = "ocen.mantenimiento.mail_offer_cont.web";
    
    /**
     * The constant that represensts the URL_V10 SERVER 
     * NODE
     */
    private static final String _URL_V10_NODE = "url_v10_server";
    
    /**
     * The constant that represensts the language_code 
     * NODE
     */
    private static final String _LANGUAGE_CODE_NODE = "language_code";    
    
    /**
     * The constant that represensts the country_code 
     * NODE
     */
    private static final String _COUNTRY_CODE_NODE = "country_code";
    
    /**
     * The constant that represensts the version 
     * NODE
     */
    private static final String _VERSION_NODE = "version";
    
    /**
     * The constant that represensts the encoding 
     * NODE
     */
    private static final String _ENCODING_NODE = "encoding";
    
    /**
     * The constant that represensts the racf 
     * NODE
     */
    private static final String _RACF = "racf";    
    
    /**
     * The constant that represensts the domain 
     * NODE
     */
    private static final String _DOMAIN = "domain";
    
    /**
     * The constant that represensts the languagecode_default
     * NODE
     */
    private static final String _LANGUAGE_CODE_DEFAULT = "language_code_default";
    
    /**
     * The constants that represents the decimal separator NODE
     */
    private static final String _DECIMAL_SEPARATOR = "decimal_separator";  
    
    /**
     * The constants that represents the miles separator NODE
     */
    private static final String _MILES_SEPARATOR = "miles_separator";
    
    /**
     * The constants that represents the format number genetal NODE
     */
    private static final String _FORMAT_NUMBER_GENERAL = "format_number_general";
    
    /**
     * This is the property with the url of the server to call a service
     */
    private String _url;
    
    /**
     * The language code to send to the V10
     */
    private String _languageCode;
    
    /**
     * The country code to send to the web services of V10
     */
    private String _countryCode;
    
    /**
     * The version of the web services to use in the URL of the V10
     */
    private String _version;
    
    /**
     * The encoding parameter to send to the V10 web services
     */
    private String _encoding;
    
    /**
     * Parameter to send to the V10
     */
    private String _racf;
    
    /**
     * Parameter to send to V10
     */
    private String _domain; 
    
    /**
     * The default language for the propertis that reurns different
     * values depending on the language
     */
    private String _languageCodeDefault;
    
    /**
     * The default character used to indicate the decimal separator
     * of a number in format general
     */
    private String _decimalSeparator;
    
    /**
     * The default character used to indicate the miles separator
     * of a number in format general
     */
    private String _milesSepator;
    
    /**
     * The format number general
     */
    private String _formatNumberGeneral;
    
    /**
     * This is the constructor for the class, it loads all the parameters
     * from the properties
     */
    private CenManWebServerDataHelper()
    {
        // Get the URL to connect to the web service of V10
        this._url = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                          _URL_V10_NODE);  
        // Like the URL above, every setting comes from the same properties node,
        // ocen.mantenimiento.mail_offer_cont.web. Each is read only once, here, so later changes
        // to the properties are not seen by the cached instance.
        this._languageCode = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                                  _LANGUAGE_CODE_NODE);
        this._countryCode = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                                  _COUNTRY_CODE_NODE);
        // The version is kept as its own value and not joined to the URL here.
        this._version = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                              _VERSION_NODE);  
        this._encoding = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                              _ENCODING_NODE);
        // racf and domain are passed on exactly as read, with no check.
        this._racf = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
        													_RACF);
        this._domain = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                              _DOMAIN);
        // The default language is held apart from language_code, so the two may differ.
        this._languageCodeDefault = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                                                _LANGUAGE_CODE_DEFAULT);
        // Both separators are kept as strings, so nothing here limits them to a single character.
        this._decimalSeparator = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                                       _DECIMAL_SEPARATOR);
        this._milesSepator = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                																   _MILES_SEPARATOR);
        // The general number format is stored as read. Nothing in this class combines it with the
        // separators.
        this._formatNumberGeneral = Properties_helper.getPropertyFromNode(_MAIL_OFFER_WEB_NODE,
                                                            _FORMAT_NUMBER_GENERAL);
    }
    
    /**
     * This method returns a String representation of the object.
     * 
     * @return A String that represents the object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * This method is to get the instance of the object
     * @return CenManWebServerDataHelper object is the own instance of the class
     */
    public static CenManWebServerDataHelper getInstance()
    {
        // The instance is built on the first call. Every later call returns the same instance, so
        // the values stay those loaded the first time.
        if (_ownObject == null){
            _ownObject = new CenManWebServerDataHelper();
        }
        return _ownObject;
    }
    
    /**
     * Return the URL of the server
     * @return String 
     */
    public final String getUrl() {
        // Returns the value cached at construction. None of the getters reread the properties.
        return this._url;
    }
    
    /**
     * Return the language code
     * @return String
     */
    public final String getLanguageCode() {
        return this._languageCode;
    }
    
    /**
     * Returns the country code to set in the Document
     * @return String that have the data of the country
     */
    public final String getCountryCode() {
        return this._countryCode;
    }
    
    /**
     * Returns the version property
     * @return The version to use in the URL
     */
    public final String getVersion() {
        return this._version;
    }
    
    /**
     * Return the encoding property
     * @return The enconding to use
     */
    public final String getEncoding() {
        return this._encoding;
    }
    
    /**
     * Return the racf property
     * @return The racf to use
     */
    public final String getRacf() {
        return this._racf;
    }
    
    /**
     * Return the domain property
     * @return The domain to use
     */
    public final String getDomain() {
        return this._domain;
    }

    /**
     * Return the language code
     * @reurn The language code that is the default for the system
     */
    public final String getLanguageCodeDefault()
    {
        return _languageCodeDefault;
    }
    
    /**
     * Return the decimal sepator for the numbers (format general)
     * @reurn the decimal sepator for the numbers
     */
    public final String getDecimalSeparator()
    {
        return _decimalSeparator;
    }
    
    /**
     * Return the miles sepator for the numbers (format general)
     * @reurn the miles sepator for the numbers
     */
    public final String getMilesSeparator()
    {
        return _milesSepator;
    }
    
    /**
     * Return the format number general
     * @return the format humber general
     */
    public final String getFormatNumberGeneral()
    {
        return _formatNumberGeneral;
    }
}
