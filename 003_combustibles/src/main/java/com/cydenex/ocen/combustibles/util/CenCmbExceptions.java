/*
 * Turns the checked exceptions caught by servlets into BusinessRuleException objects that carry
 * user-facing text. Each static overload picks an error-bundle key, reads its text through
 * CenCmbError.getString (which calls ResourceBundle.getString), and sometimes passes that text
 * with one argument to String_helper.format. The caught exception's message always becomes the
 * extended description. Every overload uses code 1, except the one for CenBusinessRuleException,
 * which uses -1. The class holds no state between calls.
 */
package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 *  Metodos Utiles para generar el correspondiente objeto BusinessRuleException
 *  de los diferentes exceptions que se puedan capturar en los Servlets y que 
 *  contienen la informacion para que el usuario pueda entender y actuar
 *  correctamente (a veces se requiere establecer relaciones entre mensajes)
 */

public class CenCmbExceptions
{
  /* ** ERROR CONSTANT DECLARATION - BEGIN ***************************************/

  private static final String _MISSING_MANDATORY_FIELD         = "MissingMandatoryFieldInRequestXML";
  /**
   * One key serves three overloads: InvalidRequest, InvalidValueFormatException and InvalidResult.
   * They differ only in the _XML_INPUT or _XML_OUTPUT argument formatted into the text.
   */
  private static final String _INVALID_XML_FORMAT              = "InvalidXMLFormat";

  /**
   * Request-side failures pass 0 and result-side failures pass 1. Each is boxed as an Integer
   * format argument, so the bundle text can tell the two directions apart.
   */
  private static final int    _XML_INPUT                       = 0;
  private static final int    _XML_OUTPUT                      = 1;

  /**
   * Every key here must exist in the error bundle, or ResourceBundle.getString throws
   * MissingResourceException instead of returning a BusinessRuleException.
   */
  private static final String _CORRUPTED_REGISTER              = "RegisterWasModified";

  private static final String _SERVER_INTERNAL_ERROR           = "ServerInternalError";

  private static final String _SQL_EXCEPTION                   = "ErrorWhileOperatingDatabase";
  
  private static final String _SIE_INTERFACE_EXCEPTION                   = "SieInterfaceException";

  /* ** ERROR CONSTANT DECLARATION - END *****************************************/
  
  public String toString()
  {
    return ObjectAnalyzer.toString( this, false, true );
  }

  public CenCmbExceptions() {}
  
  /**
   * The bundle text for the SIE interface key is formatted with the wrapped exception's message.
   * The same message is also kept as the extended description, so it shows up in both fields.
   */
  public static BusinessRuleException getBusinessRuleException(CenBusinessRuleException cbre,
                                                               ResourceBundle errorBundle)
  {
        String sDescription = 
            String_helper.format
            ( 
                CenCmbError.getString(errorBundle, _SIE_INTERFACE_EXCEPTION),
                cbre.getMessage()
            );

        String sExtendedDescription = cbre.getMessage();
        
        // Code -1 sets this case apart from the other overloads, which all use 1.
        return new BusinessRuleException( -1, sDescription, sExtendedDescription );
  }
  /**
   * Obtiene instancia de BusinessRuleException   
   * @param e MissingMandatoryFieldException
   * @param errorBundle ResourceBundle
   * @return BusinessRuleException
   */
  public static BusinessRuleException getBusinessRuleException( MissingMandatoryFieldException e, 
                                                                ResourceBundle errorBundle )
  {
    // The trace calls log marker strings, the looked-up description and the message in order. They
    // do not change the returned exception.
    Log.getInstance().trace("UNO");
    String sDescription = CenCmbError.getString( errorBundle, _MISSING_MANDATORY_FIELD );
    Log.getInstance().trace(sDescription);
    Log.getInstance().trace("DOS");
    String sExtendedDescription = e.getMessage();  
    Log.getInstance().trace(sExtendedDescription);
    Log.getInstance().trace("TRES");  
    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  }

  /**
   * Obtiene instancia de BusinessRuleException   
   * @param e InvalidRequest
   * @param errorBundle ResourceBundle
   * @return BusinessRuleException*/
  public static BusinessRuleException getBusinessRuleException( InvalidRequest e,
                                                                ResourceBundle errorBundle )
  {
    // _XML_INPUT (0) marks the malformed XML as the incoming request.
    String sDescription = String_helper.format( CenCmbError.getString( errorBundle, _INVALID_XML_FORMAT ), new Integer( _XML_INPUT ) );
    String sExtendedDescription = e.getMessage();

    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  }

  /**
   * Obtiene instancia de BusinessRuleException   
   * @param e InvalidResult
   * @param errorBundle ResourceBundle
   * @return BusinessRuleException 
   */
  public static BusinessRuleException getBusinessRuleException( InvalidResult e,
                                                                ResourceBundle errorBundle )
  {
    // _XML_OUTPUT (1) marks the failure on the result side, unlike the InvalidRequest case, which
    // shares the same key.
    String sDescription = 
      String_helper.format( CenCmbError.getString( errorBundle, _INVALID_XML_FORMAT ), 
                            new Integer( _XML_OUTPUT ) );

    String sExtendedDescription = e.getMessage();

    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  } 

  /** Obtiene instancia de BusinessRuleException */
  public static BusinessRuleException 
    getBusinessRuleException( InvalidValueFormatException e, ResourceBundle errorBundle )
  {
    // Produces the same description as the InvalidRequest overload, because both use the input
    // marker 0.
    String sDescription = 
      String_helper.format( CenCmbError.getString( errorBundle, _INVALID_XML_FORMAT ), 
                            new Integer( _XML_INPUT ) );

    String sExtendedDescription = e.getMessage();

    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  }

  /** Obtiene instancia de BusinessRuleException */
  public static BusinessRuleException 
    getBusinessRuleException( GcgcCorruptedRegisterException e, ResourceBundle errorBundle )
  {
    // Uses fixed bundle text with no format arguments. Only the extended description carries the
    // details from the exception.
    String sDescription = CenCmbError.getString( errorBundle, _CORRUPTED_REGISTER );
    String sExtendedDescription = e.getMessage();

    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  }

  /** Obtiene instancia de BusinessRuleException */
  public static BusinessRuleException 
    getBusinessRuleException( GcqsQuerySystemException e, ResourceBundle errorBundle )
  {
    // Query-system failures map to the generic internal-error text. The exception's own message is
    // kept only as the extended description.
    String sDescription = CenCmbError.getString( errorBundle, _SERVER_INTERNAL_ERROR );
    String sExtendedDescription = e.getMessage();

    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  }

  /** Obtiene instancia de BusinessRuleException */
  public static BusinessRuleException getBusinessRuleException( SQLException e, ResourceBundle errorBundle ) {
    // The SQL error message is formatted into the bundle text and also kept unchanged as the
    // extended description.
    String sDescription = 
      String_helper.format( CenCmbError.getString( errorBundle, _SQL_EXCEPTION ), e.getMessage() );
    String sExtendedDescription = e.getMessage();

    return new BusinessRuleException( 1, sDescription, sExtendedDescription );
  }
  
}
