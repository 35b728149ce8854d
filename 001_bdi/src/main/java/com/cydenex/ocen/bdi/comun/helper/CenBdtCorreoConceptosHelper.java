package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoConceptos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class CenBdtCorreoConceptosHelper
{
  private static final String ERR_MSG_MAIL_LIST = "MailConceptsErrRetrievingMailList";

  public static final String TIPO_CONC_PROCESS_NOTIFICATION_MAIL_LISTS = "PROCESS_NOTIFICATION_MAIL_LISTS";

  /**
   * @param header, header info of request.
   * @param codConcepto, product code that determines what process it is and then correo conceptos info to load (a
   *          parametric table is used for this).
   * @return mail list.
   * @throws CenBusinessRuleException
   */
  public static String[] getProcessNotificationMailList(CenRqHeaderData header, String codConcepto) throws CenBusinessRuleException
  {
    return getMailList(header, TIPO_CONC_PROCESS_NOTIFICATION_MAIL_LISTS, codConcepto);
  } // end getProcessNotificationMailList(header, codConcepto)
 
  /**
   * @param header, header info of request.
   * @param tipoConcepto, type of concept.
   * @param codConcepto, product code that determines what process it is and then correo conceptos info to load (a
   *          parametric table is used for this).
   * @return mail list.
   * @throws CenBusinessRuleException
   */
  public static String[] getMailList(CenRqHeaderData header, String tipoConcepto, String codConcepto) throws CenBusinessRuleException
  {
    // Empty array, never null, when no concept row matches.
    String[] mailList = new String[0];
    List lstCorreoConceptos = null;
    List lstCorreoDestinatarios = null;
    CenbdtCorreoConceptos pCorreoConceptos = null;
    CenbdtCorreoDestinatarios pCorreoDestinatarios = null;
    StringBuffer sbWhere = null;
    try
    { // retrieve Email list
      // --------------------------------------------------------
      // retrieve table: Correo Conceptos
      // --------------------------------------------------------
      sbWhere = new StringBuffer( );
      // A null type or code is appended by StringBuffer as the text null, so it matches the
      // literal string 'null', not SQL NULL.
      sbWhere.append("TIPO_CONCEPTO = '");
      sbWhere.append(escapeLiteral(tipoConcepto));
      sbWhere.append("' ");
      sbWhere.append("AND COD_CONCEPTO = '");
      sbWhere.append(escapeLiteral(codConcepto));
      sbWhere.append("' ");
      // Uses the connection carried in the request header. The overload below takes an explicit
      // Connection and otherwise behaves the same.
      lstCorreoConceptos = CenbdtCorreoConceptos.search(header.getConn( ), sbWhere.toString( ), null);
      if (!lstCorreoConceptos.isEmpty( ))
      {
        // With several matching concept rows, only the first returned is used.
        pCorreoConceptos = (CenbdtCorreoConceptos) lstCorreoConceptos.get(0);
        // --------------------------------------------------------
        // retrieve table: Correo Destinatarios
        // --------------------------------------------------------
        sbWhere = new StringBuffer( );
        sbWhere.append("ID_CORREO_CONCEPTOS = ");
        sbWhere.append(pCorreoConceptos.getIdCorreoConceptos( ));
        // Only recipients flagged ENVIAR = 1 are returned. A concept with no flagged recipient
        // gives an empty array.
        sbWhere.append(" AND ENVIAR = 1");
        lstCorreoDestinatarios = CenbdtCorreoDestinatarios.search(header.getConn( ), sbWhere.toString( ), null);
        // One slot per recipient row, in the order search returns them. A null email stays a null
        // element.
        mailList = new String[lstCorreoDestinatarios.size( )];
        for (int i = 0; i < lstCorreoDestinatarios.size( ); i++)
        {
          pCorreoDestinatarios = (CenbdtCorreoDestinatarios) lstCorreoDestinatarios.get(i);
          mailList[i] = pCorreoDestinatarios.getEmail( );
        }
      }
    }
    catch (SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERR_MSG_MAIL_LIST, Exception_helper.getStackTrace(e));
    }
    return mailList;
  } // end getMailList(header, tipoConcepto, codConcepto)

  /**
   * @param conn, connection to be used when doing the database operations.
   * @param tipoConcepto, type of concept to which the mail list relates.
   * @param codConcepto, product code that determines what process it is and then correo conceptos info to load (a
   *          parametric table is used for this).
   * @return mail list related to the type and code of concept introduced as a parameter.
   * @throws CenBusinessRuleException
   */
  public static String[] getMailList(Connection conn, String tipoConcepto, String codConcepto) throws CenBusinessRuleException
  {
    String[] mailList = new String[0];
    List lstCorreoConceptos = null;
    List lstCorreoDestinatarios = null;
    CenbdtCorreoConceptos pCorreoConceptos = null;
    CenbdtCorreoDestinatarios pCorreoDestinatarios = null;
    StringBuffer sbWhere = null;
    try
    { // retrieve Email list
      // --------------------------------------------------------
      // retrieve table: Correo Conceptos
      // --------------------------------------------------------
      sbWhere = new StringBuffer( );
      sbWhere.append("TIPO_CONCEPTO = '");
      sbWhere.append(escapeLiteral(tipoConcepto));
      sbWhere.append("' ");
      sbWhere.append("AND COD_CONCEPTO = '");
      sbWhere.append(escapeLiteral(codConcepto));
      sbWhere.append("' ");
      // Same query as the header-based overload, run on the caller's connection.
      lstCorreoConceptos = CenbdtCorreoConceptos.search(conn, sbWhere.toString( ), null);
      if (!lstCorreoConceptos.isEmpty( ))
      {
        pCorreoConceptos = (CenbdtCorreoConceptos) lstCorreoConceptos.get(0);
        // --------------------------------------------------------
        // retrieve table: Correo Destinatarios
        // --------------------------------------------------------
        sbWhere = new StringBuffer( );
        sbWhere.append("ID_CORREO_CONCEPTOS = ");
        sbWhere.append(pCorreoConceptos.getIdCorreoConceptos( ));
        sbWhere.append(" AND ENVIAR = 1");
        lstCorreoDestinatarios = CenbdtCorreoDestinatarios.search(conn, sbWhere.toString( ), null);
        mailList = new String[lstCorreoDestinatarios.size( )];
        for (int i = 0; i < lstCorreoDestinatarios.size( ); i++)
        {
          pCorreoDestinatarios = (CenbdtCorreoDestinatarios) lstCorreoDestinatarios.get(i);
          mailList[i] = pCorreoDestinatarios.getEmail( );
        }
      }
    }
    catch (SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERR_MSG_MAIL_LIST, Exception_helper.getStackTrace(e));
    }
    return mailList;
  } // end getMailList(conn, tipoConcepto, codConcepto)
  
  /**
   * @param conn, connection to be used when doing the database operations.
   * @param codConcepto, product code that determines what process it is and then correo conceptos info to load (a
   *          parametric table is used for this).
   * @return mail list.
   * @throws CenBusinessRuleException
   */
  public static String[] getProcessNotificationMailList(Connection conn, String codConcepto) throws CenBusinessRuleException
  {
    // Fixes the concept type to PROCESS_NOTIFICATION_MAIL_LISTS.
    return getMailList(conn, TIPO_CONC_PROCESS_NOTIFICATION_MAIL_LISTS, codConcepto);
  } // end getProcessNotificationMailList(conn, codConcepto)
  
  /**
   * @param conn
   * @param idCorreoConceptos
   * @return mail list (the Correo Destinatarios registries marked to be sent) associated to a correo conceptos
   *         registry passed through. The correo concept id must be known.
   * @throws CenBusinessRuleException
   */
  public static String[] getMailList(Connection conn, long idCorreoConceptos) throws CenBusinessRuleException
  {
    String[] mailList = new String[0];
    List lstCorreoDestinatarios = null;
    CenbdtCorreoConceptos pCorreoConceptos = null;
    CenbdtCorreoDestinatarios pCorreoDestinatarios = null;
    StringBuffer sbWhere = null;
    try
    { // retrieve Email list
      // --------------------------------------------------------
      // retrieve table: Correo Destinatarios
      // --------------------------------------------------------
      sbWhere = new StringBuffer( );
      // Skips the concept lookup. An unknown id simply gives an empty array, with no error.
      sbWhere.append("ID_CORREO_CONCEPTOS = ");
      sbWhere.append(idCorreoConceptos);
      sbWhere.append(" AND ENVIAR = 1");
      lstCorreoDestinatarios = CenbdtCorreoDestinatarios.search(conn, sbWhere.toString( ), null);
      mailList = new String[lstCorreoDestinatarios.size( )];
      for (int i = 0; i < lstCorreoDestinatarios.size( ); i++)
      {
        pCorreoDestinatarios = (CenbdtCorreoDestinatarios) lstCorreoDestinatarios.get(i);
        mailList[i] = pCorreoDestinatarios.getEmail( );
      }
    }
    catch (SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERR_MSG_MAIL_LIST, Exception_helper.getStackTrace(e));
    }
    return mailList;
  } // end getMailList(conn, idCorreoConceptos)

  /**
   * Doubles single quotes so the value stays inside its SQL string literal; null is passed through.
   */
  private static String escapeLiteral(String value)
  {
    // Turns it's into it''s; null stays null, so the caller's append writes the text null.
    return value == null ? null : value.replace("'", "''");
  }
  
} // end CenBdtCorreoConceptosHelper
