package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOcenDIVBroker;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlConstants;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Sends backdown or annulment requests for SIE notes, either to the integrator directly or through
 * the DIV. Afterwards it writes the returned sequence, or the annulled literal, into
 * SEC_HECHO_RETORNO of the matching local rows.
 */
public class CenCmbSieCcInterfaceBackdown
{
  private final String _BCK_FLAG_BACKDOWN       = "R";
  private final String _BCK_FLAG_ANNULLED       = "A";
  /**
   * Stored in SEC_HECHO_RETORNO instead of a return sequence when the integrator annuls rather
   * than reverses. Any later query on SEC_HECHO_RETORNO IS NULL then treats the note as already
   * processed.
   */
  private final String _BCK_TEXT_ANNULLED       = "ANULADO";  
  private final String _BCK_TYPE                = "INT";
  private final String _BCK_OPTION_BACKDOWN     = "B";
  
  private Connection _conn                                = null;
  private Log _log                                        = null;
  private long _profileId                                 = 0;
  private String _userName                                = null;
  private long _userId                                    = 0;
  private String _country                                 = null;
  private String _language                                = null;
  private CenRqHeaderData _header                         = null;
  private ResourceBundle _errorBundle                     = null;
  /**
   * Stays null until one of the DIV methods assigns it. updateDivBackeddownNotes and
   * updateDivBackeddownNotesDeviation read it, so they must only run after such an assignment.
   */
  private CenCmbOfficeControlConstants _cons              = null;
  
  
  /**
   * Metodo que retorna el estado del objeto en tabla valor, delegandole su
   * funcionalidad a la clase com.cydenex.ocen.util.ObjectAnalyzer
   * @return	Representacion del objeto en una cadena de caracteres
   **/
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }  
  
  
  /**
   * Only stores the references it is given. The connection, log and bundle are used by every
   * method afterwards, and the user, profile, language and country values go only to
   * CenCmbSieCcInterfaceQS.
   */
  public CenCmbSieCcInterfaceBackdown(  Connection conn, 
                                        Log log, 
                                        long profileId,
                                        String userName,
                                        long userId,
                                        String country,
                                        String language,
                                        CenRqHeaderData header,
                                        ResourceBundle errorBundle)
  {
    _conn = conn;
    _log = log;
    _profileId = profileId;
    _userName = userName;
    _userId = userId;
    _country = country;
    _language = language;
    _header = header;
    _errorBundle = errorBundle;
  }
  
  
  /**
   * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL.
   */
  private static String quoteLiteral(String value)
  {
    // A null value stays null, so the caller's SQL would contain the characters null between the
    // quotes.
    if(value == null)
      return null;
    // Each single quote is written twice so the value cannot close the SQL literal early, e.g.
    // AB'C becomes AB''C.
    StringBuffer sb = new StringBuffer(value.length());
    for(int i=0; i<value.length(); i++)
    {
      char c = value.charAt(i);
      if(c == '\'')
        sb.append('\'');
      sb.append(c);
    }
    return sb.toString();
  }
  
  
  /**
   * Indica si el texto es un nombre de columna valido.
   */
  private static boolean isColumnName(String name)
  {
    // Accepts a leading letter followed only by letters, digits, '_', '$', '#' or '.'. Null,
    // empty, a leading digit or any space is rejected, e.g. FECHA_BATCH passes and 1X or A B fail.
    if(name == null || name.length() == 0 || !Character.isLetter(name.charAt(0)))
      return false;
    for(int i=0; i<name.length(); i++)
    {
      char c = name.charAt(i);
      // The dot lets a qualified name such as T.FECHA_BATCH through as one column reference.
      if(!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#' && c != '.')
        return false;
    }
    return true;
  }
  
  
  /**
   * Metodo que actualiza los apuntes retrocedidos con el numero de secuencia
   * de hecho que se devuelve al hacer la llamada al integrador 
   * 
   * @param supportDoc         Documento soporte.
   * @param sequence           Secuencia de hecho.
   * @param data               Resultado del integrador con el retorno de los apuntes.
   * 
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   */
  private void updateBackeddownNotes(String supportDoc, Long sequence, ArrayList data) throws SQLException, GcgcCorruptedRegisterException
  {
    _log.trace("BEGIN updateBackeddownNotes");
    
    // Expected layout of the integrator result: index 0 holds the flag and index 1 holds the
    // return sequence, read only when the flag is R.
    int bckFlagPos      = 0;
    int bckReturnSeqPos = 1;
    
    CencmbRatiosSieCcApuntes note = null;
    // The flag is trimmed before comparing, so "R " also counts as a backdown. Every other flag,
    // not only A, writes the annulled literal.
    String flag       = (String)data.get(bckFlagPos);
    StringBuffer where                    = null;
    String retSeq                         = null;
    Vector notes                          = null;
    
    //---------------------------------------------
    // Inicializa secuencia de retorno
    //   R = Sec. Hecho Retorno
    //   A = Literal ANULADO
    //---------------------------------------------
    if(flag.trim().equals("R"))
      retSeq = (String)data.get(bckReturnSeqPos);
    else
      retSeq = _BCK_TEXT_ANNULLED;
      
    //---------------------------------------------
    // Busca los apuntes con el doc. soporte y la secuencia
    // entregados.
    //---------------------------------------------
    where = new StringBuffer(" DOC_SOPORTE = '");
    where.append(quoteLiteral(supportDoc));
    where.append("' ");
    
    where.append(" AND SECUENCIA_HECHO = ");
    where.append(sequence.toString());
    
    // Matches on both DOC_SOPORTE and SECUENCIA_HECHO, so notes of the same document with another
    // sequence are left untouched.
    notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
    // When no row matches, nothing is updated and no error is raised.
    if(notes.size()>0)
    {
      for(int i=0; i<notes.size(); i++)
      {
        note = (CencmbRatiosSieCcApuntes)notes.get(i);
        note.setSecHechoRetorno(retSeq);
        note.update(_conn);
      }
    }
        
    _log.trace("END updateBackeddownNotes");
  
  }
  
  
  /**
   * Metodo que retrocede/anula apuntes de compras puerto y ingresos de puerto
   * 
   * @param transitDate          	Fecha de tránsito (fecha de entrada) o 
   *                        			fecha de inventario (fecha de corte).
   * @param fieldName         		Nombre del campo de la fecha a comparar.
   *
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   * @exception   java.lang.Exception
   *              Error generico.
   */
  public void doBackdownForPortEntries( Calendar transitDate,           
                                        String fieldName)
    throws MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException, Exception
  {
    String curSupportDoc    = null;
    long curSecuenciaHecho  = 0;
      
    Vector rows      = null;
    StringBuffer where    = null;
    String orderBy        = null;
      
    CencmbRatiosSieCcApuntes note = null;
    CencmbSieCcUupp uupp          = null;

    // Creando objeto de constantes de OCEN
    CenCmbOfficeControlConstants cons = null;
    // Built per call, so the choice between DIV and direct integrator reflects the configuration
    // at that moment.
    cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);      
      

    //------------------------------------------------------------------------
    // Retrocede / Anula apuntes de compras y entradas de puerto.
    //------------------------------------------------------------------------
    _log.trace("BEGIN doBackdownForPortEntries [DATE = " + new Date(transitDate.getTime().getTime())+"]");
      
    //---------------------------------------------------------------------
    // Busca apuntes con la fecha de transito (fecha de entrada) o fecha de inventario 
    // (fecha de corte) proporcionadas y que tienen secuencia de hecho (ya estan
    // autorizados) pero que NO tienen secuencia de hecho de retorno (No se han 
    // retrocedido todavía)
    //---------------------------------------------------------------------
    if(!isColumnName(fieldName))
      throw new IllegalArgumentException("fieldName");
    where = new StringBuffer(fieldName);
    where.append(" = TO_DATE('");
    // java.sql.Date.toString prints the yyyy-mm-dd form, which matches the 'YYYY-MM-DD' mask
    // below. The time of day of transitDate is dropped.
    java.sql.Date sqlTransitDate = new java.sql.Date(transitDate.getTime().getTime());
    where.append(sqlTransitDate);
    where.append("', 'YYYY-MM-DD')");
    where.append(" AND SECUENCIA_HECHO IS NOT NULL ");
    where.append(" AND SEC_HECHO_RETORNO IS NULL ");
    // Batch loads leave COD_CENTRAL empty, so for FECHA_BATCH only those rows are taken.
    if(fieldName.equals("FECHA_BATCH"))
    {
      where.append(" AND COD_CENTRAL IS NULL ");    // En las cargas en batch no se llena la central
    }
    
    // Ordering by DOC_SOPORTE keeps rows of one document contiguous. The loop below depends on
    // this, since it sends one request each time the document value changes. Unordered rows would
    // send the same document more than once.
    orderBy = " DOC_SOPORTE ";
    rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), orderBy);
    
    // With no rows the method does nothing. Otherwise note is never null after the loop.
    long size = rows.size();
    if (size > 0)
    {
      // Si se encontraron apuntes para retroceder/anular
      // Toma el primer apunte, para que con el doc. Soporte de ese
      // hacer la comparacion de los demas apuntes a retroceder.
      note = (CencmbRatiosSieCcApuntes)rows.get(0);
      // The first row opens the first group. The group's SECUENCIA_HECHO is taken from this row
      // only, and later rows of the same document do not change it.
      curSupportDoc = note.getDocSoporte();
      curSecuenciaHecho = note.getSecuenciaHecho();
      
      for (int i=0; i<size; i++)
      {
        note = (CencmbRatiosSieCcApuntes)rows.get(i);
        // A change of document closes the previous group and sends it. For rows A, A, B, C the
        // calls go for A at the first B and for B at C. C is sent after the loop.
        if (!note.getDocSoporte().equals(curSupportDoc))
        {
          CencmbRatiosSieCcApuntes prevNote = (CencmbRatiosSieCcApuntes)rows.get(i-1);
          if(!prevNote.isNullCodCentral())
          {
            where = new StringBuffer(" COD_CENTRAL = ");
            where.append(prevNote.getCodCentral());
          }
          else     // La carga en batch no toma el codCentral
          {
            where = new StringBuffer(" COD_CENTRAL IS NULL ");
            where.append(" AND ");                
            where.append(" COD_GRUPO IS NULL ");   // Y por eso toca colocar el grupo tambien
          }
          // Only the first matching unit row is used. If none matches, Vector.get(0) throws
          // ArrayIndexOutOfBoundsException and the remaining groups are not sent.
          Vector vUupp = CencmbSieCcUupp.search(_conn, where.toString(), "");
          uupp = (CencmbSieCcUupp)vUupp.get(0);
            
          //-------------------------------------------------
          // Invocación al integrador de retroceso de 
          // apuntes SIE (o utilizando el DIV)
          //-------------------------------------------------
          if(cons.useDivInterface())
          {
            doBackdownByDiv(  uupp.getCodEmpresaSie(), 
                              curSupportDoc,
                              new Long(curSecuenciaHecho));
          }
          else
          {
            doBackdown(  uupp.getCodEmpresaSie(), 
                         curSupportDoc,
                         new Long(curSecuenciaHecho));
          }
          // Opens the next group with the row that triggered the change.
          curSupportDoc = note.getDocSoporte();
          curSecuenciaHecho = note.getSecuenciaHecho();            
        }
      }
        
      //-------------------------------------------------
      // Se hace un llamado al integrador de retrocesos con el
      // último apunte.
      //-------------------------------------------------
      if(!note.isNullCodCentral())
      {
        where = new StringBuffer(" COD_CENTRAL = ");
        where.append(note.getCodCentral());
      }
      else     // La carga en batch no toma el codCentral
      {
        where = new StringBuffer(" COD_CENTRAL IS NULL ");
        where.append(" AND ");                
        where.append(" COD_GRUPO IS NULL ");   // Y por eso toca colocar el grupo tambien
      }
      // After the loop, note holds the last row of the last group, which the loop itself never
      // sends. This lookup and the call below cover it.
      rows = CencmbSieCcUupp.search(_conn, where.toString(), "");
      uupp = (CencmbSieCcUupp)rows.get(0);

      if(cons.useDivInterface())
      {
        doBackdownByDiv(  uupp.getCodEmpresaSie(), 
                          curSupportDoc,
                          new Long(curSecuenciaHecho));
      }
      else
      {
        // note belongs to the last group, so its DOC_SOPORTE equals curSupportDoc.
        doBackdown(  uupp.getCodEmpresaSie(), 
                     note.getDocSoporte(),
                     new Long(note.getSecuenciaHecho()));
      }
       
      // Reached only when rows were found. With no rows the method returns without an END trace
      // and calls nothing.
      _log.trace("END doBackdownForPortEntries");
    }    
  }
  
  
  /**
   * Metodo que retrocede / anula los apuntes y los apuntes de desvio de un
   * registro de ratios de consumo.
   * 
   * @param ratiosConsumo         Identificador de un registro de ratios de consumo.
   *
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   * @exception   java.lang.Exception
   *              Error generico.
   */
  public void doBackdown(Long ratiosConsumo)
    throws MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException, Exception
  {
    // Same grouping by DOC_SOPORTE as doBackdownForPortEntries, keyed on N_RATIOS_CONSUMO. Notes
    // are sent first and deviations afterwards, so an exception while sending notes leaves the
    // deviations unsent.
    String curSupportDoc    = null;
    long curSecuenciaHecho  = 0;
      
    Vector rows      = null;
    StringBuffer where    = null;
    String orderBy        = null;
      
    CencmbRatiosSieCcApuntes note = null;

    // Creando objeto de constantes de OCEN
    CenCmbOfficeControlConstants cons = null;
    cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);
      
      
    //------------------------------------------------------------------------
    // Retrocede / Anula apuntes de ratios de consumo y sus desvios, invocando
    // al integrador para los apuntes que ya tienen secuencia de hecho.
    //------------------------------------------------------------------------
    _log.trace("BEGIN doBackdown [RATIO = " + ratiosConsumo+"]");
      
    // Buscando apuntes
    where = new StringBuffer(" N_RATIOS_CONSUMO = ");
    where.append(ratiosConsumo.toString());
    where.append(" AND SECUENCIA_HECHO IS NOT NULL ");

    // Unlike doBackdownForPortEntries, the query does not exclude rows whose SEC_HECHO_RETORNO is
    // already set, so those are sent again.
    orderBy = " DOC_SOPORTE ";
    rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), orderBy);

      
    long size = rows.size();
    if (size > 0)
    {
      // Se encontraron apuntes para retroceder/anular
      // Toma el primer apunte, para que con el doc. Soporte de ese
      // hacer la comparacion de los demas apuntes a retroceder.
      note = (CencmbRatiosSieCcApuntes)rows.get(0);
      curSupportDoc = note.getDocSoporte();
      curSecuenciaHecho = note.getSecuenciaHecho();
      
      for (int i=0; i<size; i++)
      {
        note = (CencmbRatiosSieCcApuntes)rows.get(i);
        // A change of DOC_SOPORTE closes the previous group. The group carries the SECUENCIA_HECHO
        // of its first row.
        if (!note.getDocSoporte().equals(curSupportDoc))
        {
          CencmbRatiosSieCcApuntes prevNote = (CencmbRatiosSieCcApuntes)rows.get(i-1);
          if(!prevNote.isNullCodCentral())
          {
            where = new StringBuffer(" COD_CENTRAL = ");
            where.append(prevNote.getCodCentral());
          }
          else     // La carga en batch no toma el codCentral
          {
            where = new StringBuffer(" COD_CENTRAL IS NULL ");
            where.append(" AND ");                
            where.append(" COD_GRUPO IS NULL ");   // Y por eso toca colocar el grupo tambien
          }
          Vector vUupp = CencmbSieCcUupp.search(_conn, where.toString(), "");
          // Only the first unit row is used. An empty result throws ArrayIndexOutOfBoundsException
          // from get(0).
          CencmbSieCcUupp uupp = (CencmbSieCcUupp)vUupp.get(0);
            
          // Se hace un llamado al integrador de retrocesos
          if(cons.useDivInterface())
          {
            doBackdownByDiv(  uupp.getCodEmpresaSie(), 
                              curSupportDoc,
                              new Long(curSecuenciaHecho));
          }
          else
          {
            doBackdown(  uupp.getCodEmpresaSie(), 
                         curSupportDoc,
                         new Long(curSecuenciaHecho));
          }
          curSupportDoc = note.getDocSoporte();
          curSecuenciaHecho = note.getSecuenciaHecho();
        }
      }
        
      // Se hace un llamado al integrador de retrocesos
      if(!note.isNullCodCentral())
      {
        where = new StringBuffer(" COD_CENTRAL = ");
        where.append(note.getCodCentral());
      }
      else     // La carga en batch no toma el codCentral
      {
        where = new StringBuffer(" COD_CENTRAL IS NULL ");
        where.append(" AND ");                
        where.append(" COD_GRUPO IS NULL ");   // Y por eso toca colocar el grupo tambien
      }
      // note is the last row here, so this sends the last group, which the loop does not send.
      rows = CencmbSieCcUupp.search(_conn, where.toString(), "");
      CencmbSieCcUupp uupp = (CencmbSieCcUupp)rows.get(0);

      if(cons.useDivInterface())
      {
        doBackdownByDiv(  uupp.getCodEmpresaSie(), 
                          note.getDocSoporte(),
                          new Long(note.getSecuenciaHecho()));
      }
      else
      {
        doBackdown(  uupp.getCodEmpresaSie(), 
                     note.getDocSoporte(),
                     new Long(note.getSecuenciaHecho()));
      }
    }      
                  
    // Runs even when no notes were found, so deviations of a ratio are processed on every call.
    doBackdownDeviation(ratiosConsumo);      
      
    _log.trace("END doBackdown [RATIO]");
  }
  
  
  /**
   * Metodo que retrocede los apuntes de desvios de ratios de consumo, usando el 
   * identificador del registro (ratiosConsumo) encontrado en la tabla.
   * 
   * @param ratiosConsumo         Identificador de un registro de ratios de consumo.
   *
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   * @exception   java.lang.Exception
   *              Error generico.
   */
  public void doBackdownDeviation(Long ratiosConsumo)
    throws MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException, Exception
  {
    // Deviations are only sent through the DIV. When useDivInterface is false this method searches
    // and groups the rows but sends nothing and updates nothing.
    String curSupportDoc    = null;
    long curSecuenciaHecho  = 0;

    Vector rows      = null;
    StringBuffer where    = null;
    String orderBy        = null;

    // Creando objeto de constantes de OCEN
    CenCmbOfficeControlConstants cons = null;
    cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);   
        
    _log.trace("BEGIN doBackdownDeviation [RATIO = " + ratiosConsumo+"]");
        
    // Buscando apuntes de desvio
    CencmbRatiosSieCcDesvios noteDesv = null;
    where = new StringBuffer("N_RATIOS_CONSUMO_ENVIO = ");
    where.append(ratiosConsumo.toString());
    where.append(" AND SECUENCIA_HECHO IS NOT NULL ");
      
    // Ordering by DOC_SOPORTE keeps each document contiguous for the grouping below, as in
    // doBackdown(Long).
    orderBy = " DOC_SOPORTE ";    
    rows = CencmbRatiosSieCcDesvios.search(_conn, where.toString(), orderBy);
 
    long size = rows.size();
    if (size > 0)
    {
      // Se encontraron apuntes para retroceder/anular
      // Toma el primer apunte, para que con el doc. Soporte de ese
      // hacer la comparacion de los demas apuntes a retroceder.
      noteDesv = (CencmbRatiosSieCcDesvios)rows.get(0);
      curSupportDoc = noteDesv.getDocSoporte();
      curSecuenciaHecho = noteDesv.getSecuenciaHecho();
      
      for (int i=0; i<size; i++)
      {
        noteDesv = (CencmbRatiosSieCcDesvios)rows.get(i);
        if (!noteDesv.getDocSoporte().equals(curSupportDoc))
        {
          CencmbRatiosSieCcDesvios prevDesv = (CencmbRatiosSieCcDesvios)rows.get(i-1);
          if(!prevDesv.isNullCodCentral())
          {
            where = new StringBuffer(" COD_CENTRAL = ");
            where.append(prevDesv.getCodCentral());
          }
          else     // La carga en batch no toma el codCentral
          {
            where = new StringBuffer(" COD_CENTRAL IS NULL ");
            where.append(" AND ");                
            where.append(" COD_GRUPO IS NULL ");   // Y por eso toca colocar el grupo tambien
          }
          Vector vUupp = CencmbSieCcUupp.search(_conn, where.toString(), "");
          CencmbSieCcUupp uupp = (CencmbSieCcUupp)vUupp.get(0);
            
          // Se hace un llamado al integrador de retrocesos
          if(cons.useDivInterface())
          {
            // The company comes from the unit row found for the last row of the group being
            // closed, and the document and sequence come from that same group.
            doBackdownByDivDeviation(  uupp.getCodEmpresaSie(), 
                              curSupportDoc,
                              new Long(curSecuenciaHecho));
          }
          
          curSupportDoc = noteDesv.getDocSoporte();
          curSecuenciaHecho = noteDesv.getSecuenciaHecho();
        }
      }
        
      // Se hace un llamado al integrador de retrocesos
      if(!noteDesv.isNullCodCentral())
      {
        where = new StringBuffer(" COD_CENTRAL = ");
        where.append(noteDesv.getCodCentral());
      }
      else     // La carga en batch no toma el codCentral
      {
        where = new StringBuffer(" COD_CENTRAL IS NULL ");
        where.append(" AND ");                
        where.append(" COD_GRUPO IS NULL ");   // Y por eso toca colocar el grupo tambien
      }
      rows = CencmbSieCcUupp.search(_conn, where.toString(), "");
      CencmbSieCcUupp uupp = (CencmbSieCcUupp)rows.get(0);

      // Sends the last group, which the loop does not send. The same DIV-only rule applies.
      if(cons.useDivInterface())
      {
        doBackdownByDivDeviation(  uupp.getCodEmpresaSie(), 
                          noteDesv.getDocSoporte(),
                          new Long(noteDesv.getSecuenciaHecho()));
      }
    }          
        
    _log.trace("END doBackdownDeviation [RATIO]");     
  }
  

  /**
   * Metodo que invoca al integrador utilizado para retroceder un apunte a partir de la empresa SIE, del documento
   * soporte del  apunte  y de la secuencia de hecho del apunte.
   * 
   * @param empresa         		Empresa SIE requerida por el integrador como entrada.
   * @param docSoporte         	Documento soporte solicitado por el integrador como entrada.
   * @param secuenciaHecho    	Secuencia de hecho del apunte.
   *
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   */
  public void doBackdown(String empresa, String docSoporte, Long secuenciaHecho) throws MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
    // Sends exactly one request per call. docSoporte may be null, in which case no document is set
    // on the request. secuenciaHecho must not be null, because its toString is called.
    _log.trace("BEGIN doBackdown [COMPANY, SUPPORTDOC, SEQUENCE]");
      
    CenCmbSieCcInterfaceData[] data = null;
    CenCmbSieCcInterfaceParams params = null;
    // Set only by the catch blocks, so the finally block writes the manual-fix log only when the
    // local update failed.
    boolean exception               = false;
      
    //-------------------------------------------------
    // Obteniendo los parametros de configuración de las
    // interfaces SIE para ratios de consumo
    //-------------------------------------------------
    params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
      
    //------------------------------------------------
    // Arma el arreglo con los apuntes a retroceder:
    // Los datos para la invocación del integrador son:
    // 1. USUARIO EMISOR
    // 2. CODIGO EMPRESA SIE
    // 3. DOCUMENTO DE SOPORTE 
    // 4. INT (RATIOS DE CONSUMO)
    // 5. SECUENCIA DE HECHO (SE ENCUENTRA EN LOS APUNTES)
    // 6. B (OPCION DE RETROCESO DE HECHOS DIARIOS) 
    //------------------------------------------------
    data = new CenCmbSieCcInterfaceData[1];
      
    data[0] = new CenCmbSieCcInterfaceData();
    data[0].setUsuario(params.getAccountingUser());
    data[0].setEmpresa(empresa);
    // A null document is not set on the request. It is still passed on to updateBackeddownNotes,
    // where it becomes the characters null inside the WHERE literal.
    if(docSoporte!= null)
    {
      data[0].setDocSoporte(docSoporte);
    }
    data[0].setTipo(_BCK_TYPE);
    data[0].setSecHecho(secuenciaHecho.toString());
    data[0].setOpcion(_BCK_OPTION_BACKDOWN);
      
      
    //------------------------------------------------
    // Invoca al integrador de retroceso de apuntes:
    //------------------------------------------------
    CenCmbSieCcInterfaceBroker broker     = null;      
    broker = new CenCmbSieCcInterfaceBroker(_log, _header, params.getBackdownICode(), params, _errorBundle);

    broker.setInterfaceData(data);
    // Called outside the try, so an integrator failure propagates without the manual-fix log. Only
    // errors while updating the local rows produce that log.
    ArrayList result = broker.invokeInterface();
      
    try
    {
      //------------------------------------------------
      // Una vez retrocedidos o anulados los apuntes por el integrador,
      // actualiza los registros de la tabla <CencmbRatiosSieCcApuntes>
      // que correspondan al retroceso o anulado.
      //------------------------------------------------
      updateBackeddownNotes(docSoporte, secuenciaHecho, result);
    }
    catch(SQLException sqle)
    {
      // Marks the failure for the finally block and rethrows the same exception to the caller.
      exception = true;
      throw sqle;
    }
    catch(GcgcCorruptedRegisterException cre)
    {
      exception = true;
      throw cre;
    }
    finally
    {
      // The integrator has already reversed or annulled the note at this point. The log gives the
      // value to write by hand into SEC_HECHO_RETORNO.
      if(exception)
      {
        // En caso de presentar un error al actualizar en OCEN
        // los apuntes retrocedidos/anulados, se guarda un log
        // para que se retrocedan manualmente en el SIE, de ser
        // necesario.
        int bckFlagPos      = 0;
        int bckReturnSeqPos = 1;
        
        String retSeq = null;
        // Reads the result with the same positions and R-or-annulled rule as
        // updateBackeddownNotes, so the logged value equals what would have been stored.
        String flag = (String)result.get(bckFlagPos);
      
        if(flag.trim().equals("R"))
          retSeq = (String)result.get(bckReturnSeqPos);
        else
          retSeq = _BCK_TEXT_ANNULLED;

        _log.error("-----------------------------------------");
        _log.error("Error Actualizando apunte Retrocedido/Anulado: ");
        _log.error("   Secuencia    : " + secuenciaHecho);
        _log.error("   Doc. Soporte : " + docSoporte);
        _log.error("Actualizar Manualmente con:");      
        _log.error("   Sec. Hecho Retorno = " + retSeq);
        _log.error("-----------------------------------------");              
      }
    }
      
    _log.trace("END doBackdown [COMPANY, SUPPORTDOC, SEQUENCE]");
  }
  
  
  /**
   * Metodo overloaded que invoca al DIV para retroceder un apunte a partir de la empresa SIE, del documento
   * soporte del  apunte  y de la secuencia de hecho del apunte.
   * 
   * @param empresa         		Empresa SIE requerida por el integrador como entrada.
   * @param docSoporte         	Documento soporte solicitado por el integrador como entrada.
   * @param secuenciaHecho    	Secuencia de hecho del apunte.
   *
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   * @exception   java.lang.Exception
   *              Error generico.
   */
  public void doBackdownByDiv(String empresa, String docSoporte, Long secuenciaHecho) throws Exception, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
    _log.trace("BEGIN doBackdownByDiv [COMPANY, SUPPORTDOC, SEQUENCE]");

    // _cons is reassigned on every call and not kept in a local, because updateDivBackeddownNotes
    // reads the field. Removing the assignment would leave it null on the first DIV call.
    DIVResponse divOutput = null;

    // Creando objeto de constantes de OCEN
    _cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);
    
    CenCmbSieCcInterfaceData[] data = null;
    CenCmbSieCcInterfaceParams params = null;
    boolean exception               = false;
      
    //-------------------------------------------------
    // Obteniendo los parametros de configuración de las
    // interfaces SIE para ratios de consumo
    //-------------------------------------------------
    params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
      
    //------------------------------------------------
    // Arma el arreglo con los apuntes a retroceder:
    // Los datos para la invocación del integrador son:
    // 1. USUARIO EMISOR
    // 2. CODIGO EMPRESA SIE
    // 3. DOCUMENTO DE SOPORTE 
    // 4. INT (RATIOS DE CONSUMO)
    // 5. SECUENCIA DE HECHO (SE ENCUENTRA EN LOS APUNTES)
    // 6. B (OPCION DE RETROCESO DE HECHOS DIARIOS) 
    //------------------------------------------------
    data = new CenCmbSieCcInterfaceData[1];
      
    data[0] = new CenCmbSieCcInterfaceData();
    data[0].setUsuario(params.getAccountingUser());
    data[0].setEmpresa(empresa);
    if(docSoporte != null)
    {
      data[0].setDocSoporte(docSoporte);
    }
    data[0].setTipo(_BCK_TYPE);
    data[0].setSecHecho(secuenciaHecho.toString());
    data[0].setOpcion(_BCK_OPTION_BACKDOWN);
      
      
    //------------------------------------------------
    // Invoca al integrador de retroceso de apuntes
    // a través del DIV.
    //------------------------------------------------
    CenCmbOcenDIVBroker broker = null;      
    // A new broker per call, carrying the single request built above and the DIV credentials and
    // sender taken from _cons.
    broker = new CenCmbOcenDIVBroker(_conn, _log, _errorBundle, _cons);
    broker.setSieRetData(data);
    
    // Aqui se pone el usuario private para conectarse al integrador
    broker.setDIVUserInfo(_cons.getUserLogin(), _cons.getUserPassword());
  
  
    // Variables a poner en cada uno de los mensajes
    broker.setMsgFrom(_cons.getCmbSystemProcedence());  // Quien enviar el mensaje
    // Hay mensajes generados por varios componentes, que harán uso de 
    // los mismos tipos de mensaje definidos. Por ende, a veces se hace 
    // distinción de los mensajes dependiendo del sistema o proceso que
    // origino el mensaje.
    
    // Fecha contable: ultimo dia del mes anterior
    java.util.Calendar cal = java.util.Calendar.getInstance();
    // Computed from the clock at call time, not from the notes, so two runs on either side of a
    // month change send different accounting dates.
    java.sql.Date date = new java.sql.Date(cal.getTime().getTime()); 
    date = CenCmbDate.calculaFecha(date, "MEN", -1);
    date = CenCmbDate.lastDay(date);
    broker.setMsgAccDate(date);
   
    Vector notes                          = null;
    CencmbRatiosSieCcApuntes note = null;
    // Matches on DOC_SOPORTE only, without the sequence. The first row found decides the message
    // type for the whole request.
    StringBuffer where  = new StringBuffer();
    where.append("DOC_SOPORTE = '");
    where.append(quoteLiteral(docSoporte));
    where.append("'");          

    notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");      
    // When no note carries this document, neither message type nor description is set on the
    // broker.
    if(notes.size() > 0)
    {
      note = (CencmbRatiosSieCcApuntes)notes.get(0);
      // Según el tipo de operación se elige el tipo de mensaje.
      if((note.getCodTipoOperacion().equals(params.getPlantEntries()))||
        (note.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()))||
        (note.getCodTipoOperacion().equals(params.getPortEntries()))||
        (note.getCodTipoOperacion().equals(params.getPlantPurchases()))||
        (note.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()))||
        (note.getCodTipoOperacion().equals(params.getPortPurchasesCoal())))
      {
        broker.setMsgType(_cons.getMsgTypeMonthlyEntry());             // Tipo de mensaje enviado
        broker.setMsgDescription(_cons.getMsgTypeMonthlyEntry());      // Descripcion del mensaje
      }
      else
      {
        broker.setMsgType(_cons.getMsgTypeMonthlyConsumption());       // Tipo de mensaje enviado
        broker.setMsgDescription(_cons.getMsgTypeMonthlyConsumption());// Descripcion del mensaje
      }
    }
    
    // The company is taken back from the request data, so it always equals the empresa argument.
    broker.setMsgCompany(data[0].getEmpresa());             // Empresa de carga SIE
 
    // Both the DIV call and the local update are inside the try, so a failure in either one
    // produces the manual-fix log.
    try
    {
      //-------------------------------
      // Llamada al integrador SIE para
      // retroceso o anulación de apuntes
      //-------------------------------
      divOutput = broker.invokeRetSieInterface();
      
      //------------------------------------------------
      // Una vez retrocedidos o anulados los apuntes por el integrador,
      // actualiza los registros de la tabla <CencmbRatiosSieCcApuntes>
      // que correspondan al retroceso o anulado.
      //------------------------------------------------
      updateDivBackeddownNotes(docSoporte, secuenciaHecho, divOutput);
    }
    catch(Exception e)
    {
      // Every exception is marked and rethrown unchanged. The finally block logs and does not
      // swallow it.
      exception = true;
      throw e;
    }
    finally
    {
      if(exception)
      {
        // En caso de presentar un error al actualizar en OCEN
        // los apuntes retrocedidos/anulados, se guarda un log
        // para que se retrocedan manualmente en el SIE, de ser
        // necesario.
        String retSeq = null;
        // retSeq is filled only when the DIV answered with the OK status and returned at least one
        // component. Otherwise the log shows null as the value to set.
        if(divOutput != null && divOutput.getCode().equals(_cons.getStrStatusOk()))
        {
          ProcessedComponent procComp[] = divOutput.getComponents();
          if ((procComp != null)&&(procComp.length>0))
          {
            Result result[] = null;
            result = procComp[0].getResults();
            // Only the first character of the first result is checked. R takes the referenced id
            // as the return sequence, and anything else takes the annulled literal.
            if(result[0].getContent().substring(0,1).equals("R"))
              retSeq = result[0].getIdRefSys();
            else
              retSeq = _BCK_TEXT_ANNULLED;
          }
        }

        _log.error("-----------------------------------------");
        _log.error("Error Actualizando apunte Retrocedido/Anulado: ");
        _log.error("   Secuencia    : " + secuenciaHecho);
        _log.error("   Doc. Soporte : " + docSoporte);
        _log.error("Actualizar Manualmente con:");      
        _log.error("   Sec. Hecho Retorno = " + retSeq);
        _log.error("-----------------------------------------");              
      }
    }
      
    _log.trace("END doBackdownByDiv [COMPANY, SUPPORTDOC, SEQUENCE]");
  }
 
  
  /**
   * Metodo que actualiza los apuntes retrocedidos con el numero de secuencia
   * de hecho que se devuelve al hacer la llamada al integrador 
   * 
   * @param supportDoc         Documento soporte.
   * @param sequence           Secuencia de hecho.
   * @param divResponse        Respuesta del DIV con el retorno de los apuntes.
   * 
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   */
  private void updateDivBackeddownNotes(String supportDoc, Long sequence, DIVResponse divResponse) throws SQLException, GcgcCorruptedRegisterException
  {
    // Precondition: _cons must already be set, since its OK status code is compared here. A
    // response with any other code, or with no components, changes nothing and logs nothing.
    _log.trace("BEGIN updateDivBackeddownNotes");

    CencmbRatiosSieCcApuntes note = null;
    StringBuffer where                    = null;
    String retSeq                         = null;
    Vector notes                          = null;
    
    //---------------------------------------------
    // Inicializa secuencia de retorno
    //   R = Sec. Hecho Retorno
    //   A = Literal ANULADO
    //---------------------------------------------
    if(divResponse.getCode().equals(_cons.getStrStatusOk()))
    {
      ProcessedComponent procComp[] = divResponse.getComponents();
      if ((procComp != null)&&(procComp.length>0))
      {
        Result result[] = null;
        result = procComp[0].getResults();
        // A non-null message on the first result means the backdown was rejected. The rows stay
        // unchanged, and only the error banner is logged at error level while the content goes to
        // trace.
        if(result[0].getMessage() == null)
        {
          if(result[0].getContent().substring(0,1).equals("R"))
            retSeq = result[0].getIdRefSys();
          else
            retSeq = _BCK_TEXT_ANNULLED;
            
          // Buscar apuntes que correspondan al retroceso
          where = new StringBuffer(" DOC_SOPORTE = '");
          where.append(quoteLiteral(supportDoc));
          where.append("' ");
          where.append(" AND SECUENCIA_HECHO = ");
          where.append(sequence.toString());
          // Rows are matched on document and sequence, so only the note that was sent is marked.
          notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
    
          if(notes.size()>0)
          {
            // Se actualiza el apunte con el retorno, hallado con el
            // documento soporte y la secuencia
            for(int i=0; i<notes.size(); i++)
            {
              note = (CencmbRatiosSieCcApuntes)notes.get(i);
              note.setSecHechoRetorno(retSeq);
              note.update(_conn);
            }
          }
        }
        else
        {
          // Hubo un error con el retroceso, este debe realizarse manualmente
          _log.error("-----------------------------------");
          // Nothing is thrown here, so the calling method ends normally even though the note still
          // has no return sequence.
          _log.error("Error Retrocediendo apuntes: ");
          _log.error("   Secuencia    : " + sequence);
          _log.error("   Doc. Soporte : " + supportDoc);
          _log.trace("Mensaje:");
          _log.trace(result[0].getContent());
          _log.error("-----------------------------------");              
        }
      }
    }
        
    _log.trace("END updateDivBackeddownNotes");
  }
  
  
  /**
   * Metodo que invoca al DIV para retroceder un apunte de desvio a partir de la empresa SIE, del documento
   * soporte del  apunte  y de la secuencia de hecho del apunte.
   * 
   * @param empresa         		Empresa SIE requerida por el integrador como entrada.
   * @param docSoporte         	Documento soporte solicitado por el integrador como entrada.
   * @param secuenciaHecho    	Secuencia de hecho del apunte.
   *
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   * @exception   java.lang.Exception
   *              Error generico.
   */
  public void doBackdownByDivDeviation(String empresa, String docSoporte, Long secuenciaHecho) throws Exception, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
    _log.trace("BEGIN doBackdownByDivDeviation [COMPANY, SUPPORTDOC, SEQUENCE]");

    // _cons is reassigned here because updateDivBackeddownNotesDeviation reads the field.
    DIVResponse divOutput = null;

    // Creando objeto de constantes de OCEN
    _cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);
    
    CenCmbSieCcInterfaceData[] data = null;
    CenCmbSieCcInterfaceParams params = null;
    boolean exception               = false;

    //-------------------------------------------------
    // Obteniendo los parametros de configuración de las
    // interfaces SIE para ratios de consumo
    //-------------------------------------------------
    params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
      
    //------------------------------------------------
    // Arma el arreglo con los apuntes a retroceder:
    // Los datos para la invocación del integrador son:
    // 1. USUARIO EMISOR
    // 2. CODIGO EMPRESA SIE
    // 3. DOCUMENTO DE SOPORTE 
    // 4. INT (RATIOS DE CONSUMO)
    // 5. SECUENCIA DE HECHO (SE ENCUENTRA EN LOS APUNTES)
    // 6. B (OPCION DE RETROCESO DE HECHOS DIARIOS) 
    //------------------------------------------------
    data = new CenCmbSieCcInterfaceData[1];
      
    data[0] = new CenCmbSieCcInterfaceData();
    data[0].setUsuario(params.getAccountingUser());
    data[0].setEmpresa(empresa);
    if(docSoporte != null)
    {
      data[0].setDocSoporte(docSoporte);
    }
    data[0].setTipo(_BCK_TYPE);
    data[0].setSecHecho(secuenciaHecho.toString());
    data[0].setOpcion(_BCK_OPTION_BACKDOWN);
      
      
    //------------------------------------------------
    // Invoca al integrador de retroceso de apuntes
    // a través del DIV.
    //------------------------------------------------
    CenCmbOcenDIVBroker broker = null;      
    broker = new CenCmbOcenDIVBroker(_conn, _log, _errorBundle, _cons);
    broker.setSieRetData(data);
    
    // Aqui se pone el usuario private para conectarse al integrador
    broker.setDIVUserInfo(_cons.getUserLogin(), _cons.getUserPassword());
  
  
    // Variables a poner en cada uno de los mensajes
    broker.setMsgFrom(_cons.getCmbSystemProcedence());  // Quien enviar el mensaje
    // Hay mensajes generados por varios componentes, que harán uso de 
    // los mismos tipos de mensaje definidos. Por ende, a veces se hace 
    // distinción de los mensajes dependiendo del sistema o proceso que
    // origino el mensaje.
    
    // Fecha contable: ultimo dia del mes anterior
    java.util.Calendar cal = java.util.Calendar.getInstance();
    java.sql.Date date = new java.sql.Date(cal.getTime().getTime()); 
    date = CenCmbDate.calculaFecha(date, "MEN", -1);
    date = CenCmbDate.lastDay(date);
    broker.setMsgAccDate(date);
   
    Vector notes                          = null;
    CencmbRatiosSieCcDesvios note = null;
    StringBuffer where  = new StringBuffer();
    where.append("DOC_SOPORTE = '");
    where.append(quoteLiteral(docSoporte));
    where.append("'");          

    // The message type is chosen from the first deviation row with this document. If there is
    // none, no type or description is set.
    notes = CencmbRatiosSieCcDesvios.search(_conn, where.toString(), "");      
    if(notes.size() > 0)
    {
      note = (CencmbRatiosSieCcDesvios)notes.get(0);
      // Según el tipo de operación se elige el tipo de mensaje.
      if((note.getCodTipoOperacion().equals(params.getPlantEntries()))||
        (note.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()))||
        (note.getCodTipoOperacion().equals(params.getPortEntries()))||
        (note.getCodTipoOperacion().equals(params.getPlantPurchases()))||
        (note.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()))||
        (note.getCodTipoOperacion().equals(params.getPortPurchasesCoal())))
      {
        broker.setMsgType(_cons.getMsgTypeMonthlyEntry());             // Tipo de mensaje enviado
        broker.setMsgDescription(_cons.getMsgTypeMonthlyEntry());      // Descripcion del mensaje
      }
      else
      {
        broker.setMsgType(_cons.getMsgTypeMonthlyConsumption());       // Tipo de mensaje enviado
        broker.setMsgDescription(_cons.getMsgTypeMonthlyConsumption());// Descripcion del mensaje
      }
    }
    
    broker.setMsgCompany(data[0].getEmpresa());             // Empresa de carga SIE
 
    // Uses the deviation entry point of the broker and updates the deviation table. The note table
    // is not touched.
    try
    {
      //-------------------------------
      // Llamada al integrador SIE para
      // retroceso o anulación de apuntes
      //-------------------------------
      divOutput = broker.invokeRetSieInterfaceDeviation();
      
      //------------------------------------------------
      // Una vez retrocedidos o anulados los apuntes por el integrador,
      // actualiza los registros de la tabla <CencmbRatiosSieCcDesvios>
      // que correspondan al retroceso o anulado.
      //------------------------------------------------
      updateDivBackeddownNotesDeviation(docSoporte, secuenciaHecho, divOutput);
    }
    catch(Exception e)
    {
      exception = true;
      throw e;
    }
    finally
    {
      if(exception)
      {
        // En caso de presentar un error al actualizar en OCEN
        // los apuntes retrocedidos/anulados, se guarda un log
        // para que se retrocedan manualmente en el SIE, de ser
        // necesario.
        String retSeq = null;
        // Same rule as doBackdownByDiv: retSeq is known only for an OK response with components,
        // otherwise null is logged.
        if(divOutput != null && divOutput.getCode().equals(_cons.getStrStatusOk()))
        {
          ProcessedComponent procComp[] = divOutput.getComponents();
          if ((procComp != null)&&(procComp.length>0))
          {
            Result result[] = null;
            result = procComp[0].getResults();
            if(result[0].getContent().substring(0,1).equals("R"))
              retSeq = result[0].getIdRefSys();
            else
              retSeq = _BCK_TEXT_ANNULLED;
          }
        }

        _log.error("-----------------------------------------");
        _log.error("Error Actualizando apunte Retrocedido/Anulado: ");
        _log.error("   Secuencia    : " + secuenciaHecho);
        _log.error("   Doc. Soporte : " + docSoporte);
        _log.error("Actualizar Manualmente con:");      
        _log.error("   Sec. Hecho Retorno = " + retSeq);
        _log.error("-----------------------------------------");              
      }
    }
      
    _log.trace("END doBackdownByDivDeviation [COMPANY, SUPPORTDOC, SEQUENCE]");
  }
  
  
  /**
   * Metodo que actualiza los apuntes de desvio retrocedidos con el numero de secuencia
   * de hecho que se devuelve al hacer la llamada al integrador 
   * 
   * @param supportDoc         Documento soporte.
   * @param sequence           Secuencia de hecho.
   * @param divResponse        Respuesta del DIV con el retorno de los apuntes.
   * 
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   */
  private void updateDivBackeddownNotesDeviation(String supportDoc, Long sequence, DIVResponse divResponse) throws SQLException, GcgcCorruptedRegisterException
  {
    // Precondition: _cons is set, because the OK status is compared against it. Other codes or no
    // components leave every deviation row unchanged.
    _log.trace("BEGIN updateDivBackeddownNotesDeviation");

    CencmbRatiosSieCcDesvios note   = null;
    StringBuffer where              = null;
    String retSeq                   = null;
    Vector notes                    = null;
    
    //---------------------------------------------
    // Inicializa secuencia de retorno
    //   R = Sec. Hecho Retorno
    //   A = Literal ANULADO
    //---------------------------------------------
    if(divResponse.getCode().equals(_cons.getStrStatusOk()))
    {
      ProcessedComponent procComp[] = divResponse.getComponents();
      if ((procComp != null)&&(procComp.length>0))
      {
        Result result[] = null;
        result = procComp[0].getResults();
        // A non-null message means a rejected backdown. The deviation rows keep SEC_HECHO_RETORNO
        // empty, and the content is written at trace level only.
        if(result[0].getMessage() == null)
        {
          if(result[0].getContent().substring(0,1).equals("R"))
            retSeq = result[0].getIdRefSys();
          else
            retSeq = _BCK_TEXT_ANNULLED;
            
          // Buscar apuntes que correspondan al retroceso
          where = new StringBuffer(" DOC_SOPORTE = '");
          where.append(quoteLiteral(supportDoc));
          where.append("' ");
          where.append(" AND SECUENCIA_HECHO = ");
          where.append(sequence.toString());
          notes = CencmbRatiosSieCcDesvios.search(_conn, where.toString(), "");
    
          if(notes.size()>0)
          {
            // Se actualiza el apunte con el retorno, hallado con el
            // documento soporte y la secuencia
            for(int i=0; i<notes.size(); i++)
            {
              note = (CencmbRatiosSieCcDesvios)notes.get(i);
              note.setSecHechoRetorno(retSeq);
              note.update(_conn);
            }
          }
        }
        else
        {
          // Hubo un error con el retroceso, este debe realizarse manualmente
          _log.error("-----------------------------------");
          _log.error("Error Retrocediendo apuntes: ");
          _log.error("   Secuencia    : " + sequence);
          _log.error("   Doc. Soporte : " + supportDoc);
          _log.trace("Mensaje:");
          _log.trace(result[0].getContent());
          _log.error("-----------------------------------");              
        }
      }
    }
        
    _log.trace("END updateDivBackeddownNotesDeviation");
  }
  
  
  /**
   * Metodo que retrocede apuntes por fecha, invocando al integrador de
   * retrocesos para cada apunte encontrado.
   *
   * @param date                        Fecha para consultar los apuntes y sea usado en el retroceso.
   * @param codCentral                  Codigo de central usado para filtrar los apuntes.
   * 
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   */
  public void doBackdown(Calendar date, long codCentral) throws MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
    // Sends one request per note, unlike the grouped methods. SQL, corrupted-register and
    // business-rule errors on one note are logged and the loop goes on with the next note. Any
    // other exception stops the loop.
    _log.trace("BEGIN doBackdown [DATE = " + date+"]");
      
    CenCmbSieCcInterfaceData[] data = null;
    CenCmbSieCcInterfaceParams params = null;
    boolean exception               = false;
    ArrayList result                = null;
      
    //-------------------------------------------------
    // Obteniendo los parametros de configuración de las
    // interfaces SIE (incluye el usuario de Contabilidad)
    //-------------------------------------------------
    params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
      
    // Instanciando QS
    CenCmbSieCcInterfaceQS qs = null;        
    qs = new CenCmbSieCcInterfaceQS(_conn, _log, _errorBundle,
                       _userId, _userName, _profileId, _language, _country);
      
    // Buscando los apuntes para hacer backDown
    Vector notes = qs.getNotesByDateForBck(date, codCentral);
    if((notes!=null)&&(notes.size()!=0))
    {
      CencmbRatiosSieCcApuntes note = null;
        
      for(int i=0; i<notes.size(); i++)
      {
        // Reset per note so that a failure on an earlier note does not write a manual-fix log for
        // a later one.
        exception = false;
          
        data = new CenCmbSieCcInterfaceData[1];
        
        note = (CencmbRatiosSieCcApuntes)notes.get(i);
          
        data[0] = new CenCmbSieCcInterfaceData();
        data[0].setUsuario(params.getAccountingUser());

        Long plant = null;
        if(!note.isNullCodCentral())
          plant = new Long(note.getCodCentral());
        // The company is looked up per note. A null plant is passed when COD_CENTRAL is empty,
        // which is the case for batch-loaded notes.
        data[0].setEmpresa(qs.getSIECompanyCode(plant, note.getCodTipoOperacion()));
        if(!note.isNullDocSoporte())
          data[0].setDocSoporte(note.getDocSoporte());
      
        // The sequence is set only when present. The update call below converts it back with new
        // Long, so it must be set by then.
        if(!note.isNullSecuenciaHecho())
          data[0].setSecHecho(Long.toString(note.getSecuenciaHecho()));
        data[0].setTipo(_BCK_TYPE);
        data[0].setOpcion(_BCK_OPTION_BACKDOWN);

        //-------------------------------------------------
        // Invoca al integrador
        //-------------------------------------------------
        CenCmbSieCcInterfaceBroker broker     = null;          
        broker = new CenCmbSieCcInterfaceBroker(_log, _header, params.getBackdownICode(), params, _errorBundle);

        broker.setInterfaceData(data);
        // Cleared per note so the finally block can tell whether this note got an integrator
        // answer. A stale result from the previous note would log the wrong value.
        result = null;
        try
        {
          result = broker.invokeInterface();
          
          //------------------------------------------------
          // Una vez retrocedidos o anulados los apuntes por el integrador,
          // actualiza los registros de la tabla <CencmbRatiosSieCcApuntes>
          // que correspondan al retroceso o anulado.
          //------------------------------------------------
          updateBackeddownNotes(data[0].getDocSoporte(), new Long(data[0].getSecHecho()), result);
        }
        catch(SQLException sqle)
        {
          // Logged but not rethrown, so one failing note does not stop the rest.
          exception = true;
          _log.error(sqle.getMessage());
        }
        catch(GcgcCorruptedRegisterException cre)
        {
          exception = true;
          _log.error(cre.getMessage());              
        }
        catch(BusinessRuleException bre)
        {
          exception = true;
          _log.error(bre.getMessage());              
        }
        finally
        {
          if(exception)
          {
            // En caso de presentar un error al actualizar en OCEN
            // los apuntes retrocedidos/anulados, se guarda un log
            // para que se retrocedan manualmente en el SIE, de ser
            // necesario.
            int bckFlagPos      = 0;
            int bckReturnSeqPos = 1;
      
            String retSeq = null;
            // Without a result the integrator did not answer, so there is no return value to
            // suggest and the manual-update lines are omitted.
            if(result!=null)
            {
              String flag = (String)result.get(bckFlagPos);
      
              if(flag.trim().equals("R"))
                retSeq = (String)result.get(bckReturnSeqPos);
              else
                retSeq = _BCK_TEXT_ANNULLED;
            }

            _log.error("-----------------------------------------");
            _log.error("Error Actualiz. apunte Retrocedido/Anulado:");
            _log.error("   Secuencia    : " + data[0].getSecHecho());
            _log.error("   Doc. Soporte : " + data[0].getDocSoporte());
            if(result!=null)
            {
              _log.error("Actualizar Manualmente con:");
              _log.error("   Sec. Hecho Retorno = " + retSeq);
            }              
            _log.error("-----------------------------------------");              
          }
        }
      }        
      _log.trace("END doBackdown [DATE]");
    }
    else
    {
      _log.trace("No notes found to make backDown [" + date + "]");
      _log.trace("END doBackdown [DATE]");
    }
  }
  
  
  /**
   * Metodo que retrocede apuntes por fecha, invocando al integrador de
   * retrocesos a través del DIV para cada apunte encontrado.
   *
   * @param date                        Fecha para consultar los apuntes y sea usado en el retroceso.
   * @param codCentral                  Codigo de central usado para filtrar los apuntes.
   * 
   * @exception   isf.servlets.MissingMandatoryFieldException
   *              Missing mandatory field.
   * @exception   isf.servlets.InvalidValueFormatException
   *              Invalid value format.
   * @exception   isf.servlets.InvalidRequest
   *              Invalid request for the interface invoked.
   * @exception   isf.servlets.InvalidResult
   *              Invalid result received from the interface invoked.
   * @exception   java.sql.SQLException
   *              Error de base de datos.
   * @exception   isf.persistence.GcgcCorruptedRegisterException
   *              Error en update.
   * @exception   isf.servlets.BusinessRuleException
   *              Business rule exception.             
   * @exception   isf.util.GcqsQuerySystemException
   *              Query system exception.
   * @exception   java.lang.Exception
   *              Error generico.
   */
  public void doBackdownByDiv(Calendar date, long codCentral) throws Exception, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
    // Sends one DIV request per note. Unlike doBackdown(Calendar, long), any exception is
    // rethrown, so the first failing note ends the loop and the remaining notes are not sent.
    _log.trace("BEGIN doBackdownByDiv [DATE = " + date+"]");
      
    CenCmbSieCcInterfaceData[] data = null;
    CenCmbSieCcInterfaceParams params = null;
    boolean exception               = false;
    
    // _cons is reassigned before the loop. updateDivBackeddownNotes reads it for every note.
    DIVResponse divOutput = null;
            
    // Creando objeto de constantes de OCEN
    _cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);      
      
    //-------------------------------------------------
    // Obteniendo los parametros de configuración de las
    // interfaces SIE (incluye el usuario de Contabilidad)
    //-------------------------------------------------
    params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
      
    // Instanciando QS
    CenCmbSieCcInterfaceQS qs = null;        
    qs = new CenCmbSieCcInterfaceQS(_conn, _log, _errorBundle,
                       _userId, _userName, _profileId, _language, _country);
      
    // Buscando los apuntes para hacer backDown
    Vector notes = qs.getNotesByDateForBck(date, codCentral);
    if((notes!=null)&&(notes.size()!=0))
    {
      CencmbRatiosSieCcApuntes note = null;
        
      for(int i=0; i<notes.size(); i++)
      {
        // Reset per note, although the rethrow below means the loop never continues after a
        // failure.
        exception = false;
          
        data = new CenCmbSieCcInterfaceData[1];
        
        note = (CencmbRatiosSieCcApuntes)notes.get(i);
          
        data[0] = new CenCmbSieCcInterfaceData();
        data[0].setUsuario(params.getAccountingUser());

        Long plant = null;
        if(!note.isNullCodCentral())
          plant = new Long(note.getCodCentral());
        data[0].setEmpresa(qs.getSIECompanyCode(plant, note.getCodTipoOperacion()));
        if(!note.isNullDocSoporte())
          data[0].setDocSoporte(note.getDocSoporte());
      
        if(!note.isNullSecuenciaHecho())
          data[0].setSecHecho(Long.toString(note.getSecuenciaHecho()));
        data[0].setTipo(_BCK_TYPE);
        data[0].setOpcion(_BCK_OPTION_BACKDOWN);

        //-------------------------------------------------
        // Invoca al integrador
        //-------------------------------------------------
        CenCmbOcenDIVBroker broker = null;      
        // A new broker per note, so message type, company and data never leak from one note to the
        // next.
        broker = new CenCmbOcenDIVBroker(_conn, _log, _errorBundle, _cons);
        broker.setSieRetData(data);
        
        // Aqui se pone el usuario private para conectarse al integrador
        broker.setDIVUserInfo(_cons.getUserLogin(), _cons.getUserPassword());
  
  
        // Variables a poner en cada uno de los mensajes
        broker.setMsgFrom(_cons.getCmbSystemProcedence());  // Quien enviar el mensaje
        // Hay mensajes generados por varios componentes, que harán uso de 
        // los mismos tipos de mensaje definidos. Por ende, a veces se hace 
        // distinción de los mensajes dependiendo del sistema o proceso que
        // origino el mensaje.
        if((data[0].getEntidad1().equals(params.getPlantEntries()))||
          (data[0].getEntidad1().equals(params.getPlantEntriesCoalImport()))||
          (data[0].getEntidad1().equals(params.getPortEntries()))||
          (data[0].getEntidad1().equals(params.getPlantPurchases()))||
          (data[0].getEntidad1().equals(params.getPlantPurchasesCoalImport()))||
          (data[0].getEntidad1().equals(params.getPortPurchasesCoal())))
        {
          broker.setMsgType(_cons.getMsgTypeMonthlyEntry());       // Tipo de mensaje enviado
          broker.setMsgDescription(_cons.getMsgTypeMonthlyEntry());      // Descripcion del mensaje
        }
        else
        {
          broker.setMsgType(_cons.getMsgTypeMonthlyConsumption());       // Tipo de mensaje enviado
          broker.setMsgDescription(_cons.getMsgTypeMonthlyConsumption());      // Descripcion del mensaje          
        }
        broker.setMsgCompany(data[0].getEmpresa());             // Empresa de carga SIE
 
        try
        {
          divOutput = broker.invokeRetSieInterface();
          // The document and sequence are passed from the note row rather than from the request
          // data, which keeps the lookup in its original types.
          updateDivBackeddownNotes(note.getDocSoporte(), new Long(note.getSecuenciaHecho()), divOutput);
        }
        catch(Exception e)
        {
          exception = true;
          // Rethrown after the finally block logs it, so the caller sees the failure and later
          // notes are left for another run.
          throw e;
        }
        finally
        {
          if(exception)
          {
            // En caso de presentar un error al actualizar en OCEN
            // los apuntes retrocedidos/anulados, se guarda un log
            // para que se retrocedan manualmente en el SIE, de ser
            // necesario.        
            String retSeq = null;
            // retSeq is known only when the DIV answered with the OK status and returned
            // components, otherwise null is logged as the value to set.
            if(divOutput != null && divOutput.getCode().equals(_cons.getStrStatusOk()))
            {
              ProcessedComponent procComp[] = null;
              procComp = divOutput.getComponents();
              if ((procComp != null)&&(procComp.length>0))
              {
                Result result[] = null;
                result = procComp[0].getResults();
                if(result[0].getContent().substring(0,1).equals("R"))
                  retSeq = result[0].getIdRefSys();
                else
                  retSeq = _BCK_TEXT_ANNULLED;
              }
            }

            _log.error("-----------------------------------------");
            _log.error("Error Actualiz. apunte Retrocedido/Anulado:");
            _log.error("   Secuencia    : " + note.getSecuenciaHecho());
            _log.error("   Doc. Soporte : " + note.getDocSoporte());
            _log.error("Actualizar Manualmente con:");
            _log.error("   Sec. Hecho Retorno = " + retSeq);
            _log.error("-----------------------------------------");              
          }
        }
      }        
      _log.trace("END doBackdownByDiv [DATE]");
    }
    else
    {
      // Reached when the query returns null or no rows. Nothing is sent and no exception is
      // raised.
      _log.trace("No notes found to make backDown [" + date + "]");
      _log.trace("END doBackdownByDiv [DATE]");
    }
  }  
}
