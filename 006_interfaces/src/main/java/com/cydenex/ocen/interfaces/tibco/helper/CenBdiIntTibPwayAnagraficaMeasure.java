/*
 * Builds a master-data message describing measures and counters and sends it through the
 * TIBPINT060 interface. setInterfaceParamCont wraps setAnagraficaParamCont, which uses a method
 * name to pick one of three processors: a single measure, a changed counter value, or a changed
 * element state. Each processor resolves the element, its SAP system and the code of the "Pway"
 * measure origin. It then fills one CenTibPwayAnagraficaMeasureData header (inventory, father
 * inventory, description, state flag, SAP system and client) through an obtenDatoCentral method
 * and a list of CenTibPwayAnagraficaMeasuresListData rows through obtenDataMeasure or
 * obtenDataCounter. Finally it hands the header to callInterfacePway. All state is local or read
 * through the caller's Connection, and checked failures end as a false result.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeSistemasSap;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaEquivalenceCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasOrigen;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenSQLHelper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stateless holder of static methods; every database access goes through the Connection passed in,
 * and nothing here commits or closes it, so transaction handling stays with the caller.
 */
public class CenBdiIntTibPwayAnagraficaMeasure
{

   protected static final int _INITIAL_SIZE = 20;

   /**
    * Property node read by getErrorBundle to obtain the language and country of the message
    * bundle.
    */
   private final static String _NODE_PROPERTY_INTERFACE =
           "ocen.interfaces.tibco.bdi";
   private final static String _LANGUAGE_CODE = "language_code";
   private final static String _COUNTRY_CODE = "country_code";
   /**
    * Message key that getMessage fills with _TABLE_NAME as its only argument.
    */
   private final static String _CANT_MAKE_ACTION_IN_TABLE =
           "CantMakeTheActionInTable";
   private final static String _TABLE_NAME = "CENBDM_MEDIDAS";

   /**
    * Characteristic names looked up in the CenbdeTipoResto table by obtenDataCounter to get the
    * integer and decimal digit counts of a counter.
    */
   private final static String _CTE_NUMERO_INTERI_DEL_CONTAT =
           "NUMERO_INTERI_DEL_CONTAT";
   private final static String _CTE_NUMERO_DI_DECIMALI_DEL_C =
           "NUMERO_DI_DECIMALI_DEL_C";

   /**
    * Value of DES_ORIGEN that identifies the origin row; its COD_ORIGEN must equal a measure's
    * origin for that measure to be sent.
    */
   private final static String CEN_ORIGEN_MEASURE_PWAY = "Pway";

   /** <p>Interface for other packages to<br>
    */
   public static ArrayList setInterfaceParamCont (Connection conn,
                                                  String strMethod,
                                                  ArrayList arrArgument,
                                                  CenRqHeaderData header
                                                  )
   {
      // Wraps the boolean outcome in a one-element list, so a caller using the generic
      // list-returning convention receives [Boolean].
      ArrayList arrResult = new ArrayList();
      boolean booResult = false;

      // The primitive result is autoboxed to Boolean when added below.
      booResult = setAnagraficaParamCont(conn, strMethod, arrArgument,
                                         header);
      arrResult.add(booResult);

      return arrResult;
   }

//*****************************************************************************
   /** <p>Process the ANAGRAFICA_PARAM_CONT<br>
    *  receive measure</p>
    */
   public static boolean setAnagraficaParamCont (Connection conn,
                                                 String strMethod,
                                                 ArrayList arrArgument,
                                                 CenRqHeaderData header)
   {
      // Stays false when strMethod matches none of the three names, so an unknown method is
      // reported as failure without any exception.
      boolean booResult = false;
      String strMessage = null;

      try
      {
         // compareTo == 0 is an exact, case-sensitive match on the method name.
         if (strMethod.compareTo("AnagraficaMeaCount") == 0)
         {
            CenbdmMedidas medidaModCanProd = new CenbdmMedidas();
            // Argument 0 must be the CenbdmMedidas to send; the instance created on the line above
            // is replaced at once.
            medidaModCanProd = (CenbdmMedidas) arrArgument.get(0);
            booResult = processMeaCount(conn, medidaModCanProd, header);
         }
         else if (strMethod.compareTo("ModifyIntDecCounter") == 0)
         {
            long llcodInventory = 0;
            String strNewValueParteInt = null;
            String strNewValueParteDec = null;
            // Expects [Long inventory sequence id, String integer part, String decimal part];
            // fewer entries throw IndexOutOfBoundsException, which the last catch turns into
            // false.
            llcodInventory = ( (Long) arrArgument.get(0)).longValue();
            strNewValueParteInt = (String) arrArgument.get(1);
            strNewValueParteDec = (String) arrArgument.get(2);
            booResult = processModifyCTCounter(conn, llcodInventory,
                                               strNewValueParteInt,
                                               strNewValueParteDec, header);
         }
         else if (strMethod.compareTo("ModifyStatoElement") == 0)
         {
            CenbdeElementos element = new CenbdeElementos();
            // Argument 0 is the element whose state changed; only its id and type are used
            // downstream.
            element = (CenbdeElementos) arrArgument.get(0);
            booResult = processModifyStatoElement(conn, element, header);
         }

      }
      catch (SQLException ex)
      {
         // Every catch follows the same pattern: print, log, look up the table message and return
         // false, so the caller only sees the boolean.
         ex.printStackTrace();
         Log.getInstance().error(" ERROR INTERFACE 60 PWAY " + ex);
         strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
         booResult = false;
      }
      catch (GcgcCorruptedRegisterException ex)
      {
         ex.printStackTrace();
         Log.getInstance().error(" ERROR INTERFACE 60 PWAY " + ex);
         strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
         booResult = false;
      }
      catch (CenBusinessRuleException ex)
      {
         ex.printStackTrace();
         Log.getInstance().error(" ERROR INTERFACE 60 PWAY " + ex);
         strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
         booResult = false;
      }
      catch (BusinessRuleException ex)
      {
         ex.printStackTrace();
         Log.getInstance().error(" ERROR INTERFACE 60 PWAY " + ex);
         strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
         booResult = false;
      }
      catch (IndexOutOfBoundsException ex)
      {
         // Also catches StringIndexOutOfBoundsException, a subclass, which substring in
         // obtenDatoCentralMeasureByPrefix throws for inventory codes shorter than three
         // characters, and the empty-list access in obtenDataMeasure.
         ex.printStackTrace();
         Log.getInstance().error(" ERROR INTERFACE 60 PWAY " + ex);
         strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
         booResult = false;
      }

      return booResult;
   }

   /**
    * Sends one measure. It resolves the element behind the measure's location and that element's
    * SAP id. It then uses the configured measure type, counter parameter and Pway origin to pick
    * the measure path or the counter path, and sends a header carrying exactly one row.
    */
   private static boolean processMeaCount (Connection conn,
                                           CenbdmMedidas medidaModCanProd,
                                           CenRqHeaderData header)
           throws GcgcCorruptedRegisterException,
           SQLException,
           CenBusinessRuleException,
           BusinessRuleException
   {

      CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData =
              new CenTibPwayAnagraficaMeasureData();

      CenTibPwayAnagraficaMeasuresListData tibPwayAnagraficaMeasuresListData =
              null;

      long lidUbicacion = 0;
      long lIdSecElementos = 0;
      ArrayList alNewList = null;
      boolean booResult = false;
      long llCodTipMedida = 0;
      long llCodParam = 0;
      long llMedOrigen = 0;
      String strWhere = null;
      Vector vListGrup = null;
      CenbdmMedidasOrigen medidasOrigen = new CenbdmMedidasOrigen();
      long lIdSap = 0;

      booResult = true;

      lidUbicacion = medidaModCanProd.getIdUbicacion();
      // The location's type decides how its code maps to an element in obtenIdSecElementosMed.
      CenbdmUbicacion ubicacionMedida = CenbdmUbicacion.read(conn, lidUbicacion);

      // Gives 0 when the location type is neither 1 nor 2.
      lIdSecElementos = obtenIdSecElementosMed(conn, ubicacionMedida);
      lIdSap = getIdSap(lIdSecElementos, conn);

      // Configured codes: a measure whose type equals llCodTipMedida goes the measure path, and
      // one whose parameter equals llCodParam goes the counter path.
      llCodTipMedida = CenBdiShared.getParamContDighe();
      llCodParam = CenBdiShared.getCodParamContador();

      strWhere = "DES_ORIGEN = '" + CEN_ORIGEN_MEASURE_PWAY + "'";
      vListGrup = CenbdmMedidasOrigen.search(conn, strWhere, "");
      // With zero or several origin rows llMedOrigen stays 0, so only measures whose COD_ORIGEN is
      // 0 pass the checks below.
      if (vListGrup.size() == 1)
      {
         medidasOrigen = (CenbdmMedidasOrigen) vListGrup.get(0);
         llMedOrigen = medidasOrigen.getCodOrigen();
      }

      tibPwayAnagraficaMeasuresListData =
              new CenTibPwayAnagraficaMeasuresListData();
      alNewList = new ArrayList();

      // The measure type is tested first, so a measure matching both the type and the counter
      // parameter is sent as a "PMT" measure. For example, type = configured measure type and
      // origin = Pway gives the measure path; otherwise param = counter parameter and origin =
      // Pway gives the "CNT" counter path.
      if (medidaModCanProd.getCodTipoMedida() == llCodTipMedida &&
          medidaModCanProd.getCodOrigen() == llMedOrigen)
      {
         tibPwayAnagraficaMeasureData =
                 obtenDatoCentralMeasure(conn, lIdSecElementos, lIdSap);
         tibPwayAnagraficaMeasuresListData =
                 obtenDataMeasure(conn, medidaModCanProd, header);
      }
      else if (medidaModCanProd.getCodParam() == llCodParam &&
               medidaModCanProd.getCodOrigen() == llMedOrigen)
      {
         tibPwayAnagraficaMeasureData =
                 obtenDatoCentralCounter(conn, lIdSecElementos, lIdSap);
         tibPwayAnagraficaMeasuresListData =
                 obtenDataCounter(conn, medidaModCanProd, lIdSecElementos);
      }
      else
      {
         // Measures of any other type, parameter or origin are not sent, and the interface is
         // never called.
         booResult = false;
      }

      if (booResult)
      {
         // The list holds exactly one row here, unlike the modify methods, which can send several.
         alNewList.add(tibPwayAnagraficaMeasuresListData);
         tibPwayAnagraficaMeasureData.setListMeasures(alNewList);
         // The overall result is whatever callInterfacePway reports, which is true only on an
         // interface return code of 0.
         booResult = callInterfacePway(tibPwayAnagraficaMeasureData, header);
      }
      return booResult;
   }

   /**
    * Maps a measure location to an element id. For location type 1 the location code is the
    * element id itself. For type 2 it is an inventory id, resolved to its element through
    * CenTibSearchElementsHelper. Any other type yields 0.
    */
   private static long obtenIdSecElementosMed (Connection conn,
                                               CenbdmUbicacion ubicacionMedida) throws
           SQLException,
           GcgcCorruptedRegisterException,
           CenBusinessRuleException
   {

      long lIdSecElem = 0;
      long lIdCodInventario = 0;
      if (ubicacionMedida.getCodTipoUbicacion() == 1)
      {
         lIdSecElem = new Long(ubicacionMedida.getCodUbicacion()).longValue();
      }
      else if (ubicacionMedida.getCodTipoUbicacion() == 2)
      {
         lIdCodInventario = new Long(ubicacionMedida.getCodUbicacion()).
                 longValue();
         // The location code is an inventory id here, so the element is looked up by inventory
         // rather than read by key.
         CenbdeElementos elemento = CenTibSearchElementsHelper.
                    searchElementByInventario(conn, lIdCodInventario);

         lIdSecElem = elemento.getIdSecuencialElementos();
      }
      return lIdSecElem;
   }

   /**
    * Chooses how the father inventory is found. When the constant
    * BDI_pway_measure_find_parent_by_type has no value, obtenDatoCentralMeasureByPrefix walks up
    * the hierarchy by inventory-code prefix. Otherwise the value is used as a list of element
    * types for one hierarchical query.
    */
   private static CenTibPwayAnagraficaMeasureData obtenDatoCentralMeasure (Connection conn,
                                                                           long lIdSecElementos,
                                                                           long lIdSap) throws
           SQLException,
           GcgcCorruptedRegisterException,
           CenBusinessRuleException
   {
      // nullToEmpty makes a null constant value take the same prefix path as an empty one.
      String types = String_helper.nullToEmpty(
                     CenBdiShared.getCteValueWithOutException(
              "BDI_pway_measure_find_parent_by_type")
              );

      if ("".equals(types))
      {
         return obtenDatoCentralMeasureByPrefix(conn,
                                                lIdSecElementos, lIdSap);

      }

      return obtenDatoCentralMeasureByTypeElem(conn,
                                               lIdSecElementos, lIdSap, types);
   }

   /**
    * Fills the header from the element, its own inventory and a father inventory found by a single
    * hierarchical query over the configured element types. The SAP system and client come from
    * lIdSap.
    */
   private static CenTibPwayAnagraficaMeasureData obtenDatoCentralMeasureByTypeElem (Connection conn,
           long lIdSecElementos,
           long lIdSap, String types) throws
           SQLException,
           GcgcCorruptedRegisterException,
           CenBusinessRuleException
   {
      CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData = null;
      String strNomFuncional = null;
      String strCodInvPadre = null;
      String strCodInventario = null;

      boolean booFlagStato = false;

      CenbdeSistemasSap pSistemaSap = null;
      CenbdeElementos pElemento = null;
      CenbdeInventario pInventario = null;

      List<CenbdeInventario> lstInvPadreSAP = null;
      StringBuffer sbWhere = new StringBuffer();

      tibPwayAnagraficaMeasureData = new CenTibPwayAnagraficaMeasureData();

      // Read by primary key; a null element returns a data object with no fields set, which
      // processMeaCount still passes to the interface.
      pElemento = CenbdeElementos.read(conn, lIdSecElementos);

      if (pElemento != null)
      {
         strNomFuncional = pElemento.getNomFuncional();
         booFlagStato = pElemento.getCodEstadoActivo();

         pInventario = CenbdeInventario.read(conn,
                                             pElemento.
                 getIdSecuencialInventario());

         if (pInventario != null)
         {
            strCodInventario = pInventario.getCodInventario();
         }

         // Se arma la sentencia
         sbWhere.append("ID_SECUENCIAL_INVENTARIO =");
         // Oracle hierarchical query. Starting at the element, CONNECT BY follows
         // COD_FUNCIONAL_PADRE up to each ancestor's COD_FUNCIONAL. Only rows whose type is in the
         // list are kept, and they are ordered by NUM_NIVEL descending. ROWNUM = 1 takes the
         // first, the one with the highest NUM_NIVEL. Its COD_FUNCIONAL_PADRE then names an
         // element, and that element's inventory becomes the father.
         sbWhere.append(
                 "(SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS WHERE");
         sbWhere.append("  COD_FUNCIONAL = ");
         sbWhere.append("  (SELECT COD_FUNCIONAL_PADRE FROM ");
         sbWhere.append("    (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS");
         sbWhere.append("       WHERE COD_TIPO_ELEMENTO IN (");
         // The types string is expanded into the IN list by CenSQLHelper.getINClause;
         // lIdSecElementos is a long, so it is appended as a plain number.
         sbWhere.append(CenSQLHelper.getINClause(types));
         sbWhere.append("       )");
         sbWhere.append("       CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL");
         sbWhere.append("       START WITH ID_SECUENCIAL_ELEMENTOS = ");
         sbWhere.append(lIdSecElementos);
         sbWhere.append("    ORDER BY NUM_NIVEL DESC)");
         sbWhere.append("  WHERE ROWNUM = 1");
         sbWhere.append("  )");
         sbWhere.append(")");

         lstInvPadreSAP = CenbdeInventario.search(conn, sbWhere.toString(), null);

         // When no ancestor of a listed type exists the search returns nothing and the father code
         // stays null, but the rest of the header is still filled.
         if (!lstInvPadreSAP.isEmpty())
         {
            strCodInvPadre =
                    (lstInvPadreSAP.get(0)).
                    getCodInventario();
         }

         // Fields are set only when both the functional name and the element's own inventory code
         // are known; otherwise the returned object stays empty.
         if (strNomFuncional != null && strCodInventario != null)
         {
            tibPwayAnagraficaMeasureData.setCodInventoryFather(strCodInvPadre);
            tibPwayAnagraficaMeasureData.setCodInventory(strCodInventario);
            tibPwayAnagraficaMeasureData.setDesInventory(strNomFuncional);
            // getCodEstadoActivo true becomes "1" and false becomes "0".
            tibPwayAnagraficaMeasureData.setFlgState((
                    booFlagStato) ? "1" : "0");

            pSistemaSap = CenbdeSistemasSap.read(conn, lIdSap);
            // When no SAP system row is read, the SAP system and client are simply left unset.
            if (pSistemaSap != null)
            {
               tibPwayAnagraficaMeasureData.setSapSystem(pSistemaSap.
                       getSapSystem());
               tibPwayAnagraficaMeasureData.setSapClient(pSistemaSap.
                       getSapClient());
            }
         }
      }
      return tibPwayAnagraficaMeasureData;
   }

   /**
    * Walks up the functional hierarchy of the element until an inventory
    * code with the expected prefix is found, and uses it as parent.
    */
   private static CenTibPwayAnagraficaMeasureData obtenDatoCentralMeasureByPrefix (Connection conn,
           long lIdSecElementos,
           long lIdSap) throws
           SQLException,
           GcgcCorruptedRegisterException,
           CenBusinessRuleException
   {
      long lIdCodInventario = 0;
      long lIdCodInvPadre = 0;
      String strWhere = null;
      String strCodFuncPadre = null;
      String strNomFuncional = null;
      String strCodInvPadre = null;
      String strCodInventario = null;
      String strCodPadreAux = null;
      String strCodPadreAux2 = "";
      boolean booFlagStato = false;
      Vector vListGrup = null;
      CenbdeElementos elemento = null;
      CenbdeInventario inventario = null;
      CenbdeSistemasSap sistSap = null;
      boolean booResult = true;
      boolean booFindValue = false;

      CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData =
              new CenTibPwayAnagraficaMeasureData();

      // Uses search rather than read, and requires exactly one row; otherwise booResult turns
      // false and an empty data object is returned.
      strWhere = "ID_SECUENCIAL_ELEMENTOS = " +
                 lIdSecElementos;
      vListGrup = CenbdeElementos.search(conn, strWhere, "");
      if (vListGrup.size() == 1)
      {
         elemento = new CenbdeElementos();
         elemento = (CenbdeElementos) vListGrup.get(0);
         strNomFuncional = elemento.getNomFuncional();
         booFlagStato = elemento.getCodEstadoActivo();
         // Keeps the starting element's own inventory id, because elemento is replaced while
         // walking up the hierarchy.
         lIdCodInventario = elemento.getIdSecuencialInventario();

         // booResult is not changed inside the loop, so only booFindValue ends it. Each pass reads
         // the inventory of the current element, starting with the element itself, and tests its
         // code. On no match it moves to the element whose COD_FUNCIONAL equals the current
         // COD_FUNCIONAL_PADRE. A missing inventory or a parent that is not unique ends the walk
         // with a null father.
         while (! (booFindValue) && booResult)
         {
            lIdCodInvPadre =
                    elemento.getIdSecuencialInventario();

            strWhere = "ID_SECUENCIAL_INVENTARIO = " +
                       lIdCodInvPadre;
            vListGrup = CenbdeInventario.search(conn, strWhere, "");
            if (vListGrup.size() == 1)
            {
               inventario = (CenbdeInventario) vListGrup.get(0);
               strCodInvPadre = inventario.getCodInventario();

               // For example, a 14-character code gives its first 3 characters in strCodPadreAux
               // and its first 12 in strCodPadreAux2. A code shorter than 12 leaves
               // strCodPadreAux2 holding whatever an earlier pass stored.
               strCodPadreAux = strCodInvPadre.substring(0, 3);
               if (strCodInvPadre.length() >= 12)
                  strCodPadreAux2 = strCodInvPadre.substring(0, 12);

               // Either prefix matching its fixed literal makes the current inventory code the
               // father and stops the walk.
               if (strCodPadreAux.equals("?01") ||
                   strCodPadreAux2.equals("sdfjlsfj$?01"))
               {
                  booFindValue = true;
               }
               else
               {
                  strCodFuncPadre = elemento.getCodFuncionalPadre();
                  // toSqlLiteral quotes the code and doubles embedded quotes. A null parent
                  // becomes "COD_FUNCIONAL = NULL", which matches no rows in SQL, so the walk ends
                  // with a null father.
                  strWhere = "COD_FUNCIONAL = " +
                             toSqlLiteral(strCodFuncPadre);
                  vListGrup = CenbdeElementos.search(conn, strWhere, "");

                  if (vListGrup.size() == 1)
                  {
                     elemento = new CenbdeElementos();
                     elemento = (CenbdeElementos) vListGrup.get(0);
                  }
                  else
                  {
                     // The top of the hierarchy, or an ambiguous parent, means no father is
                     // reported; the element's own data is still sent.
                     strCodInvPadre = null;
                     booFindValue = true;
                  }
               }
            }
            else
            {
               strCodInvPadre = null;
               booFindValue = true;
            }
         }

         // The element's own inventory code comes from the id saved before the walk, not from the
         // last element visited.
         strWhere = "ID_SECUENCIAL_INVENTARIO = " +
                    lIdCodInventario;
         vListGrup = CenbdeInventario.search(conn, strWhere, "");
         if (vListGrup.size() == 1)
         {
            inventario = (CenbdeInventario) vListGrup.get(0);
            strCodInventario = inventario.getCodInventario();
         }
         else
         {
            booResult = false;
         }
      }
      else
      {
         booResult = false;
      }

      // The header is filled only when the element and its own inventory were both found, even if
      // the father stayed null.
      if (booResult)
      {
         tibPwayAnagraficaMeasureData.setCodInventoryFather(strCodInvPadre);
         tibPwayAnagraficaMeasureData.setCodInventory(strCodInventario);
         tibPwayAnagraficaMeasureData.setDesInventory(strNomFuncional);
         if (booFlagStato)
         {
            tibPwayAnagraficaMeasureData.setFlgState("1");
         }
         else
         {
            tibPwayAnagraficaMeasureData.setFlgState("0");
         }
         sistSap = CenbdeSistemasSap.read(conn, lIdSap);
         if (sistSap != null)
         {
            tibPwayAnagraficaMeasureData.setSapSystem(sistSap.getSapSystem());
            tibPwayAnagraficaMeasureData.setSapClient(sistSap.getSapClient());
         }
      }
      return tibPwayAnagraficaMeasureData;
   }

   /**
    * Builds one "PMT" row. Code, description and unit come from the measure. Alarm limits and the
    * descent and ascent values come from the SAP interface INT-SAP135. Tool limits come from the
    * measure's min and max columns, and the bar code from the equivalence table.
    */
   private static CenTibPwayAnagraficaMeasuresListData obtenDataMeasure (Connection conn,
           CenbdmMedidas medidaModCanProd,
           CenRqHeaderData header) throws
           SQLException,
           GcgcCorruptedRegisterException,
           CenBusinessRuleException,
           BusinessRuleException
   {

      ArrayList alDataTipAlarm = new ArrayList();
      long liCodMedida = 0;
      String strWhere = null;
      Vector vListGrup = null;
      CenbdmMeaEquivalenceCodes meaEquivalenceCodes =
              null;

      CenTibPwayAnagraficaMeasuresListData tibPwayAnagraficaMeasuresListData =
              new CenTibPwayAnagraficaMeasuresListData();

      tibPwayAnagraficaMeasuresListData.setCodMeasure(medidaModCanProd.
              getCodMedida());
      tibPwayAnagraficaMeasuresListData.setDesMeasure(medidaModCanProd.
              getDesMedida());
      tibPwayAnagraficaMeasuresListData.setCodUnit(String.valueOf(
              medidaModCanProd.getCodUnidad()));

      liCodMedida = medidaModCanProd.getCodMedida();

      // The result is read by position: 0 min alarm, 1 max alarm, 2 descent, 3 ascent, each a
      // Double or null. An empty list from a name mismatch makes get(0) throw
      // IndexOutOfBoundsException, which setAnagraficaParamCont turns into false.
      alDataTipAlarm = callIntSapObtainTipAlarm(liCodMedida, header);

      if (alDataTipAlarm.get(0) != null)
      {
         tibPwayAnagraficaMeasuresListData.setValMinAlarm( ( (Double)
                 alDataTipAlarm.get(0)).doubleValue());
      }
      if (alDataTipAlarm.get(1) != null)
      {
         tibPwayAnagraficaMeasuresListData.setValMaxAlarm( ( (Double)
                 alDataTipAlarm.get(1)).doubleValue());
      }
      // Tool limits are set only when the measure columns are not null, so unset fields keep the
      // data class defaults.
      if (! (medidaModCanProd.isNullValorMin()))
      {
         tibPwayAnagraficaMeasuresListData.setValMinTool(medidaModCanProd.
                 getValorMin());
      }
      if (! (medidaModCanProd.isNullValorMax()))
      {
         tibPwayAnagraficaMeasuresListData.setValMaxTool(medidaModCanProd.
                 getValorMax());
      }
      if (alDataTipAlarm.get(2) != null)
      {
         tibPwayAnagraficaMeasuresListData.setValDescent( ( (Double)
                 alDataTipAlarm.get(2)).doubleValue());
      }

      if (alDataTipAlarm.get(3) != null)
      {
         tibPwayAnagraficaMeasuresListData.setValAscen( ( (Double)
                 alDataTipAlarm.get(3)).doubleValue());
      }

      tibPwayAnagraficaMeasuresListData.setTypeMeasure("PMT");

      strWhere = "COD_MEDIDA = " + liCodMedida;
      vListGrup = CenbdmMeaEquivalenceCodes.search(conn, strWhere, "");
      // A bar code is set only when exactly one equivalence row exists for the measure code.
      if (vListGrup.size() == 1)
      {
         meaEquivalenceCodes = new CenbdmMeaEquivalenceCodes();
         meaEquivalenceCodes = (CenbdmMeaEquivalenceCodes) vListGrup.get(0);
         tibPwayAnagraficaMeasuresListData.setCodBars(meaEquivalenceCodes.
                 getCodEquivalence());
      }
      return tibPwayAnagraficaMeasuresListData;
   }

   /**
    * Fills the header for a counter. The father is not found through the hierarchy. It is the
    * inventory of the element whose id is stored as a characteristic value on the counter's own
    * inventory, under the resto type given by CenBdiShared.getIdRestoElementCnt.
    */
   private static CenTibPwayAnagraficaMeasureData obtenDatoCentralCounter (Connection conn,
           long lIdSecElementos,
           long lIdSap) throws
           SQLException,
           GcgcCorruptedRegisterException,
           CenBusinessRuleException
   {
      boolean booFlagStato = false;
      CenbdeElementos elemento = null;
      CenbdeInventario inventario = null;
      CenbdeSistemasSap sistSap = null;

      boolean booResult = true;
      String strWhere = null;
      Vector vListGrup = null;
      long lIdSecInventario = 0;

      long lIdRestoCTImpCnt = 0;

      String strNomFuncional = null;
      long lIdSecInveImpCnt = 0;
      String strIdSecElemCarac = null;
      String strCodInvCont = null;
      String strCodInventario = null;

      CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData =
              new CenTibPwayAnagraficaMeasureData();
      CenbdeValorCaracLarga valorCaracLarga = new CenbdeValorCaracLarga();
      CenbdeValorCaracTipo valorCaracTipo = new CenbdeValorCaracTipo();

//*****SELECT DEL CODIGO INVENTARIO
      strWhere = "ID_SECUENCIAL_ELEMENTOS = " +
                 lIdSecElementos;
      vListGrup = CenbdeElementos.search(conn, strWhere, "");
      // Every lookup below must return exactly one row; any miss sets booResult false, and the
      // data object is returned empty.
      if (vListGrup.size() == 1)
      {
         elemento = new CenbdeElementos();
         elemento = (CenbdeElementos) vListGrup.get(0);
         strNomFuncional = elemento.getNomFuncional();
         booFlagStato = elemento.getCodEstadoActivo();
         lIdSecInventario = elemento.getIdSecuencialInventario();

         strWhere = "ID_SECUENCIAL_INVENTARIO = " +
                    lIdSecInventario;
         vListGrup = CenbdeInventario.search(conn, strWhere, "");
         if (vListGrup.size() == 1)
         {
            inventario = new CenbdeInventario();
            inventario = (CenbdeInventario) vListGrup.get(0);
            strCodInventario = inventario.getCodInventario();
         }
         else
         {
            booResult = false;
         }

//*****SELECT INVENTARIO DEL COD_FUNCIONAL_PADRE

         lIdRestoCTImpCnt = CenBdiShared.getIdRestoElementCnt();

         // The same filter is tried first on the long-value table and then on the typed-value
         // table; the first table with exactly one row supplies the value.
         strWhere = "ID_TIPO_RESTO = " + lIdRestoCTImpCnt +
                    " AND ID_SECUENCIAL_INVENTARIO = " + lIdSecInventario;
         vListGrup = CenbdeValorCaracLarga.search(conn, strWhere, "");
         if (vListGrup.size() == 1)
         {
            valorCaracLarga = (CenbdeValorCaracLarga) vListGrup.get(0);
            // The characteristic value is text holding an element sequence id.
            strIdSecElemCarac = valorCaracLarga.getValorCaracteristica();
         }
         else
         {
            vListGrup = CenbdeValorCaracTipo.search(conn, strWhere, "");
            if (vListGrup.size() == 1)
            {
               valorCaracTipo = (CenbdeValorCaracTipo) vListGrup.get(0);
               strIdSecElemCarac = valorCaracTipo.getValorCaracteristica();
            }
            else
            {
               booResult = false;
            }
         }

         if (booResult)
         {
            // The stored text is quoted by toSqlLiteral rather than appended as a number, so
            // embedded quotes cannot break the string.
            strWhere = "ID_SECUENCIAL_ELEMENTOS = " +
                       toSqlLiteral(strIdSecElemCarac);
            vListGrup = CenbdeElementos.search(conn, strWhere, "");
            if (vListGrup.size() == 1)
            {
               elemento = new CenbdeElementos();
               elemento = (CenbdeElementos) vListGrup.get(0);
               lIdSecInveImpCnt = elemento.getIdSecuencialInventario();

               strWhere = "ID_SECUENCIAL_INVENTARIO = " + lIdSecInveImpCnt;
               vListGrup = CenbdeInventario.search(conn, strWhere, "");
               if (vListGrup.size() == 1)
               {
                  inventario = new CenbdeInventario();
                  inventario = (CenbdeInventario) vListGrup.get(0);
                  strCodInvCont = inventario.getCodInventario();
               }
               else
               {
                  booResult = false;
               }
            }
            else
            {
               booResult = false;
            }
         }
         else
         {
            booResult = false;
         }

      }
      else
      {
         booResult = false;
      }

      // Callers pass the object on even when booResult is false here, so a failed lookup sends a
      // header with no fields set.
      if (booResult)
      {
         tibPwayAnagraficaMeasureData.setCodInventoryFather(strCodInvCont);
         tibPwayAnagraficaMeasureData.setCodInventory(strCodInventario);
         tibPwayAnagraficaMeasureData.setDesInventory(strNomFuncional);
         if (booFlagStato)
         {
            tibPwayAnagraficaMeasureData.setFlgState("1");
         }
         else
         {
            tibPwayAnagraficaMeasureData.setFlgState("0");
         }

         sistSap = CenbdeSistemasSap.read(conn, lIdSap);
         if (sistSap != null)
         {
            tibPwayAnagraficaMeasureData.setSapClient(sistSap.getSapClient());
            tibPwayAnagraficaMeasureData.setSapSystem(sistSap.getSapSystem());
         }

      }
      return tibPwayAnagraficaMeasureData;
   }

   /**
    * Builds one "CNT" row. Code, description, unit and periodicity come from the measure. The
    * integer and decimal digit counts come from the two named characteristics on the element's
    * inventory. Any lookup that misses leaves its count at 0, and the row is still returned.
    */
   private static CenTibPwayAnagraficaMeasuresListData obtenDataCounter (Connection conn,
           CenbdmMedidas medidaModCanProd,
           long lIdSecElementos) throws
           SQLException,
           CenBusinessRuleException,
           GcgcCorruptedRegisterException,
           BusinessRuleException
   {

      String strWhere = null;
      Vector vListGrup = null;
      long lIdSecInv = 0;
      long lIdTipoResto = 0;
      long lValueNumInt = 0;
      long lValueNumDec = 0;

      CenTibPwayAnagraficaMeasuresListData tibPwayAnagraficaMeasuresListData =
              new CenTibPwayAnagraficaMeasuresListData();
      CenbdeElementos elementos = new CenbdeElementos();
      CenbdeTipoResto tipoResto = null;
      CenbdeValorCaracLarga valorCaracLarga = null;
      CenbdeValorCaracTipo valorCaracTipo = null;

      tibPwayAnagraficaMeasuresListData.setCodMeasure(medidaModCanProd.
              getCodMedida());
      tibPwayAnagraficaMeasuresListData.setDesMeasure(medidaModCanProd.
              getDesMedida());
      tibPwayAnagraficaMeasuresListData.setCodUnit(String.valueOf
                                                   (medidaModCanProd.
              getCodUnidad()));

      tibPwayAnagraficaMeasuresListData.setTypeMeasure("CNT");

      strWhere = "ID_SECUENCIAL_ELEMENTOS = " +
                 lIdSecElementos;
      vListGrup = CenbdeElementos.search(conn, strWhere, "");
      // When the element is not found as a single row, both digit counts stay 0.
      if (vListGrup.size() == 1)
      {
         elementos = (CenbdeElementos) vListGrup.get(0);
         lIdSecInv = elementos.getIdSecuencialInventario();
// select en tipo resto por numero enteros counter
         strWhere = "NOM_CARACTERISTICA = '" + _CTE_NUMERO_INTERI_DEL_CONTAT +
                    "'";
         // The characteristic type is found by its name and used only when exactly one row
         // matches.
         vListGrup = CenbdeTipoResto.search(conn, strWhere, "");
         if (vListGrup.size() == 1)
         {
            tipoResto = new CenbdeTipoResto();
            tipoResto = (CenbdeTipoResto) vListGrup.get(0);
            lIdTipoResto = tipoResto.getIdTipoResto();
// buscar en valor carac Larga
            strWhere = "ID_TIPO_RESTO = " + lIdTipoResto +
                       " AND ID_SECUENCIAL_INVENTARIO = " + lIdSecInv;

            vListGrup = CenbdeValorCaracLarga.search(conn, strWhere, "");
            if (vListGrup.size() == 1)
            {
               valorCaracLarga = new CenbdeValorCaracLarga();
               valorCaracLarga = (CenbdeValorCaracLarga) vListGrup.get(0);
               // The stored text is parsed with new Long, so non-numeric text throws
               // NumberFormatException, which is not among the exceptions setAnagraficaParamCont
               // catches.
               lValueNumInt = new Long(valorCaracLarga.getValorCaracteristica()).
                              longValue();
            }
            else
            {
               vListGrup = CenbdeValorCaracTipo.search(conn, strWhere, "");
               if (vListGrup.size() == 1)
               {
                  valorCaracTipo = new CenbdeValorCaracTipo();
                  valorCaracTipo = (CenbdeValorCaracTipo) vListGrup.get(0);
                  lValueNumInt = new Long(valorCaracTipo.
                                          getValorCaracteristica()).longValue();
               }
            }

         }

         // The decimal lookup runs independently of the integer one and reuses lIdTipoResto and
         // the same two-table fallback.
         strWhere = "NOM_CARACTERISTICA = '" + _CTE_NUMERO_DI_DECIMALI_DEL_C +
                    "'";
         vListGrup = CenbdeTipoResto.search(conn, strWhere, "");
         if (vListGrup.size() == 1)
         {
            tipoResto = new CenbdeTipoResto();
            tipoResto = (CenbdeTipoResto) vListGrup.get(0);

            lIdTipoResto = tipoResto.getIdTipoResto();
// buscar en valor carac Larga
            strWhere = "ID_TIPO_RESTO = " + lIdTipoResto +
                       " AND ID_SECUENCIAL_INVENTARIO = " + lIdSecInv;
            vListGrup = CenbdeValorCaracLarga.search(conn, strWhere, "");
            if (vListGrup.size() == 1)
            {
               valorCaracLarga = new CenbdeValorCaracLarga();
               valorCaracLarga = (CenbdeValorCaracLarga) vListGrup.get(0);
               lValueNumDec = new Long(valorCaracLarga.
                                       getValorCaracteristica()).longValue();
            }
            else
            {
               vListGrup = CenbdeValorCaracTipo.search(conn, strWhere, "");
               if (vListGrup.size() == 1)
               {
                  valorCaracTipo = new CenbdeValorCaracTipo();
                  valorCaracTipo = (CenbdeValorCaracTipo) vListGrup.get(0);
                  lValueNumDec = new Long(valorCaracTipo.
                                          getValorCaracteristica()).longValue();
               }
            }
         }
      }

      tibPwayAnagraficaMeasuresListData.setNumInt(lValueNumInt);
      tibPwayAnagraficaMeasuresListData.setNumDec(lValueNumDec);
      tibPwayAnagraficaMeasuresListData.setPeriodicity(String.valueOf(
              medidaModCanProd.getCodPeriodo()));

      return tibPwayAnagraficaMeasuresListData;
   }

   // PARA OBTENER TIPOS DE ALARMAS
   private static ArrayList callIntSapObtainTipAlarm (long liCodMedida,
           CenRqHeaderData header) throws BusinessRuleException
   {
      // Calls INT-SAP135 with one argument named ARR_DATAINPUT, itself a list holding the measure
      // code as a Long.
      ArrayList lstArrArgument = new ArrayList();
      ArrayList arrArgumentOut = new ArrayList();
      lstArrArgument.add(new Long(liCodMedida));

      String szInterfaceCode = null;
      ArrayList lstArguments = null;
      ArrayList lstArgumentsName = null;
      ArrayList lstResult = null;

      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);

      szInterfaceCode = "INT-SAP135";
      lstArguments.add(lstArrArgument);
      lstArgumentsName.add("ARR_DATAINPUT");

      String szErrorPrincipal = null;
      //llamamos a la interfaz
      lstResult =
              CenBdiInterfaceLaunchHelper.launchInterfaceByName(
              header, szInterfaceCode, lstArguments, lstArgumentsName
              );
      // The launcher result is read as [values, names]. Only when the first name is
      // "arr_DataOutput" is the values list returned; otherwise the mismatch is logged and an
      // empty list is returned.
      if ( ( (String) ( ( (ArrayList) lstResult.get(1)).get(
              0))).compareTo("arr_DataOutput") != 0)
      {
         // Error, el nombre del valor a devolver no es correcto
         szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).
                            toString() +
                            "]: callInterfaceBlock: El nombre del valor a devolver "
                            +
                            "no coincide con el esperado <arr_DataOutput> ";
         Log.getInstance().error(" ERROR INTERFASE 60 GEODE " + szErrorPrincipal);
      }
      else
      {
         // Callers read positions 0 to 3 of this list.
         arrArgumentOut = (ArrayList) lstResult.get(0);
      }

      return arrArgumentOut;
   }

   /**
    * Handles a changed counter value given an inventory id. It finds the element, builds the
    * counter header and finds the location whose COD_UBICACION is the element id. It then sends
    * one "CNT" row for each measure there with the counter parameter and Pway origin, each
    * carrying the new integer and decimal parts.
    */
   private static boolean processModifyCTCounter (Connection conn,
           long llcodInventory,
           String strNewValueParteInt,
           String strNewValueParteDec,
           CenRqHeaderData header) throws
           GcgcCorruptedRegisterException,
           SQLException,
           CenBusinessRuleException,
           BusinessRuleException
   {
      CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData =
              new CenTibPwayAnagraficaMeasureData();

      CenTibPwayAnagraficaMeasuresListData tibPwayAnagraficaMeasuresListData =
              null;

      boolean booResult = false;
      long lIdSecElementos = 0;
      long lidUbicacion = 0;
      long llCodParam = 0;
      long llMedOrigen = 0;
      long lIdSap = 0;
      CenbdeElementos elementos = new CenbdeElementos();
      CenbdmUbicacion ubicacion = new CenbdmUbicacion();
      CenbdmMedidasOrigen medidasOrigen = new CenbdmMedidasOrigen();
      CenbdmMedidas medidas = null;
      ArrayList alNewList = null;

      String strWhere = null;
      Vector vListGrup = null;

      booResult = true;

      llCodParam = CenBdiShared.getCodParamContador();

      strWhere = "DES_ORIGEN = '" + CEN_ORIGEN_MEASURE_PWAY + "'";
      vListGrup = CenbdmMedidasOrigen.search(conn, strWhere, "");
      if (vListGrup.size() == 1)
      {
         medidasOrigen = (CenbdmMedidasOrigen) vListGrup.get(0);
         llMedOrigen = medidasOrigen.getCodOrigen();
      }

      // The inventory id must belong to exactly one element; otherwise nothing is sent and the
      // result is false.
      strWhere = "ID_SECUENCIAL_INVENTARIO = " +
                 llcodInventory;
      vListGrup = CenbdeElementos.search(conn, strWhere, "");
      if (vListGrup.size() == 1)
      {
         elementos = (CenbdeElementos) vListGrup.get(0);
         lIdSecElementos = elementos.getIdSecuencialElementos();
         lIdSap = getIdSap(lIdSecElementos, conn);

         tibPwayAnagraficaMeasureData =
                 obtenDatoCentralCounter(conn, lIdSecElementos, lIdSap);

         // The location is matched by element id, the same convention as location type 1 in
         // obtenIdSecElementosMed.
         strWhere = "COD_UBICACION = " + lIdSecElementos;
         vListGrup = CenbdmUbicacion.search(conn, strWhere, "");
         if (vListGrup.size() == 1)
         {
            ubicacion = (CenbdmUbicacion) vListGrup.get(0);
            lidUbicacion = ubicacion.getIdUbicacion();

            // Filter from the location id, the counter parameter and the Pway origin code.
            strWhere = "ID_UBICACION = " +
                       lidUbicacion +
                       "AND COD_PARAM = " +
                       llCodParam +
                       "AND COD_ORIGEN = " +
                       llMedOrigen;

            vListGrup = CenbdmMedidas.search(conn, strWhere, "");

            alNewList = new ArrayList();
            // When no measure matches, the list stays empty, booResult stays true and the
            // interface is still called with no rows.
            for (int i = 0; i < vListGrup.size(); i++)
            {
               tibPwayAnagraficaMeasuresListData =
                       new CenTibPwayAnagraficaMeasuresListData();
               medidas = new CenbdmMedidas();
               medidas = (CenbdmMedidas) vListGrup.get(i);
               tibPwayAnagraficaMeasuresListData.
                       setCodMeasure(medidas.getCodMedida());
               tibPwayAnagraficaMeasuresListData.
                       setDesMeasure(medidas.getDesMedida());
               tibPwayAnagraficaMeasuresListData.setCodUnit(String.valueOf(
                       medidas.getCodUnidad()));

               tibPwayAnagraficaMeasuresListData.setTypeMeasure("CNT");

               // The new parts are parsed again for each row and are identical in every row;
               // non-numeric text throws NumberFormatException.
               tibPwayAnagraficaMeasuresListData.setNumInt(new Long(
                       strNewValueParteInt).longValue());
               tibPwayAnagraficaMeasuresListData.setNumDec(new Long(
                       strNewValueParteDec).longValue());
               tibPwayAnagraficaMeasuresListData.setPeriodicity(String.valueOf(
                       medidas.getCodPeriodo()));

               alNewList.add(tibPwayAnagraficaMeasuresListData);
            }
         }
         else
         {
            booResult = false;
         }
      }
      else
      {
         booResult = false;
      }
      // The list is attached even after a failed lookup, where it is null, but the interface is
      // only called while booResult is true.
      tibPwayAnagraficaMeasureData.setListMeasures(alNewList);

      if (booResult)
      {
         booResult = callInterfacePway(tibPwayAnagraficaMeasureData, header);
      }
      return booResult;
   }

   /**
    * Handles a changed element state by resending every Pway measure and counter at the element's
    * location. The header comes from obtenDatoCentralCounter for "CNT" elements and from
    * obtenDatoCentralMeasure otherwise. The state flag is read again from the database there, not
    * taken from the argument.
    */
   private static boolean processModifyStatoElement (Connection conn,
           CenbdeElementos element,
           CenRqHeaderData header) throws
           GcgcCorruptedRegisterException,
           SQLException,
           CenBusinessRuleException,
           BusinessRuleException
   {
      CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData =
              new CenTibPwayAnagraficaMeasureData();
      CenTibPwayAnagraficaMeasuresListData tibPwayAnagraficaMeasuresListData = null;

      boolean booResult = false;

      long lIdSecElementos = 0;
      long lidUbicacion = 0;
      long llCodParam = 0;
      long llCodTipoMed = 0;
      long llMedOrigen = 0;
      long lIdSap = 0;
      String strTipoElemento = null;
      CenbdmUbicacion ubicacion = new CenbdmUbicacion();
      CenbdmMedidasOrigen medidasOrigen = new CenbdmMedidasOrigen();
      CenbdmMedidas medidas = null;
      ArrayList alNewList = null;

      String strWhere = null;
      Vector vListGrup = null;

      booResult = true;

      llCodParam = CenBdiShared.getCodParamContador();
      llCodTipoMed = CenBdiShared.getParamContDighe();

      strWhere = "DES_ORIGEN = '" + CEN_ORIGEN_MEASURE_PWAY + "'";
      vListGrup = CenbdmMedidasOrigen.search(conn, strWhere, "");
      if (vListGrup.size() == 1)
      {
         medidasOrigen = (CenbdmMedidasOrigen) vListGrup.get(0);
         llMedOrigen = medidasOrigen.getCodOrigen();
      }

      lIdSecElementos = element.getIdSecuencialElementos();
      lIdSap = getIdSap(lIdSecElementos, conn);
      strTipoElemento = element.getCodTipoElemento();

      // Only the exact type "CNT" selects the counter header; every other type uses the measure
      // header.
      if (strTipoElemento.equals("CNT"))
      {
         tibPwayAnagraficaMeasureData =
                 obtenDatoCentralCounter(conn, lIdSecElementos, lIdSap);
      }

      else
      {
         tibPwayAnagraficaMeasureData =
                 obtenDatoCentralMeasure(conn, lIdSecElementos, lIdSap);
      }

      strWhere = "COD_UBICACION = " + lIdSecElementos;
      vListGrup = CenbdmUbicacion.search(conn, strWhere, "");
      if (vListGrup.size() == 1)
      {
         ubicacion = (CenbdmUbicacion) vListGrup.get(0);
         lidUbicacion = ubicacion.getIdUbicacion();

         // The parentheses group the OR, so only rows at this location that are counters or of the
         // measure type, and that have the Pway origin, are returned.
         strWhere = "ID_UBICACION = " +
                    lidUbicacion +
                    " AND (COD_PARAM = " +
                    llCodParam +
                    " OR COD_TIPO_MEDIDA = " +
                    llCodTipoMed +
                    ") AND COD_ORIGEN = " +
                    llMedOrigen;
         vListGrup = CenbdmMedidas.search(conn, strWhere, "");

         // With no matching measures nothing is sent and the result is false.
         if (vListGrup.isEmpty())
         {
            booResult = false;
         }
         else
         {
            alNewList = new ArrayList();
            for (int i = 0; i < vListGrup.size(); i++)
            {
               tibPwayAnagraficaMeasuresListData =
                       new CenTibPwayAnagraficaMeasuresListData();
               medidas = new CenbdmMedidas();
               medidas = (CenbdmMedidas) vListGrup.get(i);

               // The measure type is tested first, so a row matching both is sent as "PMT". Each
               // measure row triggers its own INT-SAP135 call, while each counter row repeats the
               // characteristic lookups.
               if (medidas.getCodTipoMedida() == llCodTipoMed)
               {
                  tibPwayAnagraficaMeasuresListData =
                          obtenDataMeasure(conn, medidas, header);
                  alNewList.add(tibPwayAnagraficaMeasuresListData);
               }
               else if (medidas.getCodParam() == llCodParam)
               {
                  tibPwayAnagraficaMeasuresListData =
                          obtenDataCounter(conn, medidas, lIdSecElementos);
                  alNewList.add(tibPwayAnagraficaMeasuresListData);
               }

            }
         }
      }
      else
      {
         booResult = false;
      }
      tibPwayAnagraficaMeasureData.setListMeasures(alNewList);
      if (booResult)
      {
         booResult = callInterfacePway(tibPwayAnagraficaMeasureData, header);

      }

      return booResult;
   }

   /**
    * Sends the header to TIBPINT060 as the single argument ANAGMEASURE. It returns true only when
    * the interface is active and answers with an Integer 0 under the name ANAGMEASURE_V.
    */
   private static boolean callInterfacePway (CenTibPwayAnagraficaMeasureData tibPwayAnagraficaMeasureData,
                                             CenRqHeaderData header) throws
           SQLException,
           CenBusinessRuleException
   {
      String strInterfaceCode = null;
      String strMessage = null;
      ArrayList alArguments = new ArrayList(1);
      ArrayList alArgumentsName = new ArrayList(1);
      ArrayList alResult = null;

      Integer iResult = null;
      boolean booActive = false;
      boolean booResult = false;

      strInterfaceCode = "TIBPINT060";
      alArguments.add(tibPwayAnagraficaMeasureData);
      alArgumentsName.add("ANAGMEASURE");

      try
      {
         // The active check uses the error bundle carried by the request header.
         booActive = CenBdiInterfaceLaunchHelper.
                     isInterfaceActive(header, strInterfaceCode,
                                       header.getErrBundle());

         if (booActive)
         {
            alResult =
                    CenBdiInterfaceLaunchHelper.launchInterfaceByName(
                    header, strInterfaceCode, alArguments, alArgumentsName);

            // A name other than ANAGMEASURE_V leaves iResult null, which counts as failure below.
            if ( ( (String) ( ( (ArrayList) alResult.get(1)).get(
                    0))).compareTo("ANAGMEASURE_V") == 0)
            {
               // The first value returned is cast to Integer, the interface's return code.
               iResult = (Integer) ( (ArrayList) alResult.get(0)).get(0);
            }
            else
            {
               strMessage = "[" + new Timestamp(System.currentTimeMillis()).
                            toString() +
                            "]: " +
                            "activeInterface: El nombre del valor a devolver "
                            +
                            "no coincide con el esperado <NOTIFICA_BLOCCO_V>";
               Log.getInstance().error(" ERROR INTERFASE 60 PWAY " + strMessage);
            }
         }
         else
         {
            //no habia interfaz activa
            iResult = new Integer(2);
         }

      }
      catch (BusinessRuleException ex)
      {
         // A BusinessRuleException from the check or the launch is logged and leaves iResult
         // unset, so the method returns false instead of throwing.
         ex.printStackTrace();
         Log.getInstance().error(" ERROR INTERFASE 60 Pway " + ex.toString());
      }
      // For example, a return code of 0 gives true, while an inactive interface sets 2 and gives
      // false, as does any other code.
      if (iResult != null && iResult.intValue() == 0)
      {
         booResult = true;
      }
      return booResult;

   }

   public static ResourceBundle getErrorBundle ()
   {
      // Loads CenComResourceBundle for the language and country read from the interface's property
      // node; the lookup is repeated on every call.
      ResourceBundle errorBundle = null;
      String strLanguage = null;
      String strCountry = null;

      strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,
              _LANGUAGE_CODE);
      strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,
              _COUNTRY_CODE);

      errorBundle =
              ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                       new Locale(strLanguage, strCountry));

      return errorBundle;
   }

   private static String getMessage (String strKey)
   {
      ResourceBundle errorBundle = null;
      String strMessage = null;

      errorBundle = getErrorBundle();

      // The table message is formatted with _TABLE_NAME as its argument; any other key is read
      // without arguments.
      if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE))
      {
         Object errors[] =
                 {
                 _TABLE_NAME
         };
         // The bundle returned by getBundle is cast to CenComResourceBundle to use its getString
         // that takes format arguments.
         strMessage = ( (CenComResourceBundle) (Object) errorBundle).getString(strKey,
                 errors);
      }
      else
      {
         strMessage = ( (CenComResourceBundle) (Object) errorBundle).getString(strKey);
      }
      return strMessage;
   }

   /**
    * Makes a string safe to embed in the WHERE texts built here. For example, O'Brien becomes
    * 'O''Brien', while null becomes the unquoted word NULL.
    */
   private static String toSqlLiteral (String value)
   {
      if (value == null)
      {
         return "NULL";
      }
      return "'" + value.replace("'", "''") + "'";
   }

   /**
    * The SAP system id is not stored on the element; it is read by key from the element, then from
    * its inventory row.
    */
   private static long getIdSap (long idSecElementos, Connection conn) throws
           SQLException
   {
      CenbdeElementos elem = null;
      CenbdeInventario inven = null;
      long lIdSap = 0;

      elem = CenbdeElementos.read(conn, idSecElementos);
      inven = CenbdeInventario.read(conn, elem.getIdSecuencialInventario());
      lIdSap = inven.getIdSap();

      return lIdSap;
   }
}
