package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Clase ayuda de lista de datos.
 * 
 * Esta clase contiene m&eacute;todos
 * Helpers para las listas de datos de interfases.
 * 
 */

public class CenBdiInterListDatosHelper
{

  /**
   * Column used both to sort a list's rows and to find its highest position.
   */
  private static final String ORDENAR_POR="ORDEN";
  /**
   * Position given to the first element of a newly created list.
   */
  private static final long ORDEN_PRIMERO= 1;
  private static final String CEN_ERR_OPERATING_DB=
    "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_CORRUPTED_DATA="CorruptedData";
  private static final String CEN_ERR_REG_MODIFIED=
    "RegisterWasModified";
  private static final String CEN_ERR_ASSOCIATING_INTERFACE=
    "ErrorAssociatingInterface";

  /**
   * Insertar datos en la lista de datos.
   * M&eacute;todo que se utiliza para insertar un nuevo dato en una lista
   * de datos.
   *
   * @param idDat identificador de la lista de datos
   * @param data dato a insertar
   * @param flagData true si se a&ntilde;ade a una lista existente
   * @param header datos de par&aacute;metros pasados desde la aplicaci&oacute;n cliente
   * @param errorBundle
   *
   * @return identificador del dato
   */
  public static Long insertInListDat(Long idDat,String data,
                                     boolean flagData,
                                     CenRqHeaderData header,
                                     ResourceBundle errorBundle)
                               throws BusinessRuleException
  {
    Log logInstance=Log.getInstance();
    Long idDataResult= null;
    String where= null;
    long orden=0;
    // Current time as a java.sql.Date, stored as the row's update timestamp.
    Date fecHorAct= new java.sql.Date(System.currentTimeMillis());

    // A null value inserts nothing and returns null.
    if(data!=null)
    {
      CenbdtInterfListaDatos listDat=
         new CenbdtInterfListaDatos();
      try
      {
        // Without flagData a new list is started: a fresh id comes from newId and the element
        // takes position 1.
        if(flagData==false)
        {
          listDat.newId(header.getConn());
          listDat.setOrden(ORDEN_PRIMERO);
        }
        else
        {
          // Appending to an existing list: the row joins idDat and takes the highest ORDEN plus
          // one, e.g. existing positions 1, 2 and 3 give 4.
          listDat.setIdDato(idDat);
          where= 
           "ID_DATO="+
                   "'"+idDat+"'";
          orden=
           ((Double)CenbdtInterfListaDatos.maxByCriteria(header.getConn(),
                                                         where,
                                                         ORDENAR_POR)).
                                                         longValue();
          orden++;
          listDat.setOrden(orden);
        }
        listDat.setDato(data);
        listDat.setCodUsuarioAct(Long.toString(header.getUser().getId()));
        listDat.setFecHorActExtended(fecHorAct);
        listDat.insert(header.getConn());
      }
      catch(SQLException sqle){
        // Logs the SQL error, then rethrows it as a business error with code -100; errorBundle
        // must be a CenBdiResourceBundle or the cast fails.
        logInstance.error("["+
        new Timestamp(System.currentTimeMillis()).toString()+
        "]: Error ["+
        sqle.toString()+"]");
        throw new BusinessRuleException(-100L,
                                        ((CenBdiResourceBundle)errorBundle).
                                              getString(CEN_ERR_OPERATING_DB),
                                              sqle.toString()
                                             );
      }
      // Read after the insert, so a new list returns the id assigned by newId.
      idDataResult= new Long(listDat.getIdDato());
    }
    return idDataResult;
  }

  /**
   * Borrar datos interfase de la lista de datos.
   * M&eacute;todo que se utiliza para borrar la lista de datos de
   * tipo dato o clase de datos de una interfase.
   *
   * @param idDat identificador de la lista de datos
   * @param header datos de par&aacute;metros pasados desde la aplicaci&oacute;n cliente
   * @param errorBundle
   *
   */
  public static void deleteInterfLisDat( long idDat,
                                          CenRqHeaderData header,
                                          ResourceBundle errorBundle)
                                    throws BusinessRuleException
  {
    Log logInstance=Log.getInstance();
    String where= null;
    Collection listDat= null;
    Iterator itDat= null;
    CenbdtInterfListaDatos dat= null;
    
    try
    {
      where= "ID_DATO="+
                    "'"+idDat+"'";
      // Every row of the list is loaded and deleted one by one; an id with no rows deletes
      // nothing.
      listDat= CenbdtInterfListaDatos.search(header.getConn(),
                                             where,
                                             null);
      itDat= listDat.iterator();
      while(itDat.hasNext())
      {
        dat= (CenbdtInterfListaDatos)itDat.next();
        dat.delete(header.getConn());
      }
    }
    catch(SQLException sqle){
      logInstance.error("["+
      new Timestamp(System.currentTimeMillis()).toString()+
      "]: Error ["+
      sqle.toString()+"]");
      throw new BusinessRuleException(-100L,
                                      ((CenBdiResourceBundle)errorBundle).
                                      getString (CEN_ERR_OPERATING_DB),
                                      sqle.toString()
                                     );
    }
    catch( GcgcCorruptedRegisterException gcre ){
      // A corrupted row maps to the CorruptedData message with the same code -100.
      logInstance.error( "[" +
      new Timestamp(System.currentTimeMillis()).toString() +
      "]: Error [" +
      gcre.toString() +
      "]" );
      throw new BusinessRuleException( 
                         -100L,
                         ((CenBdiResourceBundle)errorBundle).
                                      getString(CEN_ERR_CORRUPTED_DATA),
                                      gcre.toString());
    }
  }

  /**
   * Obtener map de lista de datos.
   * M&eacute;todo que se utiliza obtener el map de una lista de datos.
   *
   * @param idData identificador del dato
   * @param idTypeD identificador del tipo de dato
   * @param header datos de par&aacute;metros pasados desde la aplicaci&oacute;n cliente
   * @param errorBundle
   *
   * @return Map map de los datos existente en una lista de datos
   *
  */
  private static Map getDataListInMap(long idData,
                                      long idTypeD,
                                      CenRqHeaderData header,
                                      ResourceBundle errorBundle)
                                      throws BusinessRuleException
  {
    Log logInstance=Log.getInstance();
    String where= null;
    Collection listDat= null;
    Collection listTyp= null;
    Iterator itDat= null;
    Iterator itTyp= null;
    Map mData= null;
    CenbdtInterfListaDatos dat= null;
    CenbdtInterfListaDatos typ= null;
   
    try
    {
      where= "ID_DATO="+
                    "'"+idData+"'";
      // Both lists are read sorted by ORDEN so their elements line up by position.
      listDat= CenbdtInterfListaDatos.search(header.getConn(),
                                             where,
                                             ORDENAR_POR);
      itDat= listDat.iterator();
      where= "ID_DATO="+
                    "'"+idTypeD+"'";
      listTyp= CenbdtInterfListaDatos.search(header.getConn(),
                                             where,
                                             ORDENAR_POR);
      itTyp= listTyp.iterator();
    }
    catch( SQLException sqle ){
      logInstance.error("["+
      new Timestamp(System.currentTimeMillis()).toString()+
      "]: Error ["+
      sqle.toString()+"]");
        // This catch always throws, so both iterators are set once the loop below runs.
        throw new BusinessRuleException(-100L,
                                        ((CenBdiResourceBundle)errorBundle).
                                              getString (CEN_ERR_OPERATING_DB),
                                              sqle.toString()
                                     );
    }
    // Pairs the nth data value with the nth type and stops at the shorter list, e.g. data [A, B,
    // C] and types [X, Y] give {A=X, B=Y}. A repeated data value keeps the type of its last
    // position.
    mData= new HashMap();               
    while(itDat.hasNext() && itTyp.hasNext())
    {
       dat= (CenbdtInterfListaDatos)itDat.next();
       typ= (CenbdtInterfListaDatos)itTyp.next();
       mData.put(dat.getDato(),typ.getDato());
    }
    return mData;
  }

  /**
   * Validar datos interfases.
   * M&eacute;todo que se utiliza validar los datos de una interfase 
   * a trav&eacute;s de m&eacute;todos de acceso.
   *
   * @param mAccDat map de accesos de datos
   * @param mInterDat map de datos de la interfase
   * @param header datos de par&aacute;metros pasados desde la aplicaci&oacute;n cliente
   * @param errorBundle
   *
   */
  public static void validateInterData( Map mAccDat,
                                        Map mInterDat,
                                        CenRqHeaderData header,
                                        ResourceBundle errorBundle)
                                  throws BusinessRuleException
  {
    // Every data value of the interface must appear in the access-method map with the same type;
    // extra entries in mAccDat are allowed. The first mismatch throws.
    Set keys= mInterDat.keySet();
    Iterator itSet= keys.iterator();
    String dat= null;
    String typInter= null;
    String typAcc= null;
    while(itSet.hasNext())
    {
       dat=(String)itSet.next();
       if(!mAccDat.containsKey(dat))
       {
         throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
                                           getString(CEN_ERR_ASSOCIATING_INTERFACE),
                                     -100L);
       }
       else
       {
         typInter=(String)mInterDat.get(dat);
         typAcc= (String)mAccDat.get(dat);
         if(!typInter.equals(typAcc))
         {
           throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
                                             getString(CEN_ERR_ASSOCIATING_INTERFACE),
                                       -100L);
         }
       }
    }
  }

 /**
  * Validar datos interfases de ida y vuelta.
  * M&eacute;todo que se utiliza validar los datos interfases de ida
  * y vuelta con respecto al m&eacute;todo de acceso.
  *
  * @param idInterfase identificador de la interfase
  * @param mAccDatIn map de m&eacute;todo de acceso de los datos de ida
  * @param mAccDatOut map de m&eacute;todo de acceso de los datos vuelta
  * @param header datos de par&aacute;metros pasados desde la aplicaci&oacute;n cliente
  * @param errorBundle
  *
  */
  public static void validateInterDataInOut( Long idInterfase,
                                             Map mAccDatIn,
                                             Map mAccDatOut,
                                             CenRqHeaderData header,
                                             ResourceBundle errorBundle)
                                       throws BusinessRuleException
  {
    Log logInstance=Log.getInstance();
    CenbdtInterfaseServlet interfSer= null;
    Map mInterDatIn= null;
    Map mInterDatOut= null;

    try{
        // Builds the ida and vuelta maps from the interface's field lists and data-class lists,
        // then checks ida before vuelta; the first failing check ends the call.
        interfSer= CenbdtInterfaseServlet.read(header.getConn(),
                                              idInterfase);
        mInterDatIn= getDataListInMap(interfSer.getCamposIda(),
                                      interfSer.getClaseDatosIda(),
                                      header,
                                      errorBundle
                                     );

        mInterDatOut= getDataListInMap(interfSer.getCamposVuelta(),
                                       interfSer.getClaseDatosVuelta(),
                                       header,
                                       errorBundle
                                      );

        validateInterData(mAccDatIn,
                          mInterDatIn,
                          header,
                          errorBundle
                         );
        validateInterData(mAccDatOut,
                          mInterDatOut,
                          header,
                          errorBundle
                         );
    }
    catch( SQLException sqle ){
      logInstance.error("["+
      new Timestamp(System.currentTimeMillis()).toString()+
      "]: Error ["+
      sqle.toString()+"]");
        throw new BusinessRuleException(-100L,
                                        ((CenBdiResourceBundle)errorBundle).
                                              getString(CEN_ERR_OPERATING_DB),
                                              sqle.toString()
                                     );

    }
  }

}
