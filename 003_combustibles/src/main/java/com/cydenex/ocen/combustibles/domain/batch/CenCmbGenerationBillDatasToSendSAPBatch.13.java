package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDeliveryUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbGenerateSapFirmRatio;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CenCmbGenerationBillDatasToSendSAPBatch
 * Logic for generating the note (invoice position) data of the SAP
 */
 public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface
{

		/*--------------------------------------------------------------------*
		 *			     Desglosar facturas en función del valor del Grupo			   		    *
		 *--------------------------------------------------------------------*/
     /**
      * <p>Desglosamos la factura por grupo. Cantidades por defecto </p>
      */
     private List desglosarFacturas(Map hmFila, CenRqHeaderData rqHeader, long lCodCentral, CenCmbBdiElements cmbBdiElem, List lisBillsDatas, int lLisBillsDatasIndex, long nPrefacturas, String strCodTipoOperacion, long lCodAlmacen, Long lNSumin)
        throws  BusinessRuleException, SQLException
     {
   	   List lstGroups = new ArrayList();
   	   List lstDatosNivel = null;
   	   double dQuantity = 0;
   	   Map hmFilaCopy = null;
   	   long lCodUnidad = 0;

       //Obtengo los valores globales
       long tipoGN        = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
       long subtipoGN     = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
       long combusGN      = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
       String sCCTechnology     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
       String typeOpePV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
       String typeOpePF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
       String typeOpeCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());

       /* Leer con el codigo de tipo de combustible en curso (GN) los datos de la tabla CENCMB_DATOS_NIVEL_AGR.
        * De esta tabla hay que leer el codigo de unidad de entrada
        */
       lstDatosNivel = CencmbDatosNivelAgr.search(rqHeader.getConn(), "COD_SUBTIPO_COMBUSTIBLE = " +  subtipoGN, null);

       // Only the first matching aggregation row is used. With none, unit code 0 is written into
       // the rows.
       if (!lstDatosNivel.isEmpty())
       {
         CencmbDatosNivelAgr objDatosNivel = (CencmbDatosNivelAgr) lstDatosNivel.get(0);
         lCodUnidad = objDatosNivel.getCodUnidadEnt();
       }

       Map hmPorcBySU = new HashMap();
       List lstValues = null;
       double percentage = 0;
       CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(rqHeader.getConn(), nPrefacturas);
	   // Both bounds are passed through CenCmbDate.firstDay and CenCmbDate.lastDay before the
	   // supplier lookup, so the window is not the raw pre-invoice range.
	   Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
	   Date fecHasta = CenCmbDate.lastDay (cmbPrefactura.getFecHasta());

       hmPorcBySU = CenCmbDeliveryUtil.getQuantityBySupplier(rqHeader.getConn(), lCodAlmacen, fecDesde, fecHasta, rqHeader.getErrBundle());

       //Obtengo los grupos en función del centro, ciclo y que sean de CC las ventas y adquisiciones
       lstGroups = cmbBdiElem.getGroupsByCentralTechnology(lCodCentral, sCCTechnology);

       //Dependiedo del tipo de operación será distinto
       if (typeOpePV.equals(strCodTipoOperacion) || typeOpeCU.equals(strCodTipoOperacion) || opeParamSap(rqHeader.getConn(), strCodTipoOperacion) ||
    		   (typeOpePF.equals(strCodTipoOperacion) && "S".equals(mejCreaFactPFPot))){
          for (int i=0; i<lstGroups.size(); ++i) {
             //Establezco los datos que me faltan de los grupos
             CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);

             /**Las adquisiciones y ventas se tienen que prorratear en función de la potencia correspondiente por grupo
                sobre la potencia total
             */
             dQuantity = CenCmbGenerateSapFirmRatio.getQuantityGroup(rqHeader.getConn(), objGroup.getNCodGrupo(), tipoGN, subtipoGN, combusGN, cmbBdiElem, nPrefacturas, rqHeader.getErrBundle());
             // The supplier map is looked up by the decimal string of the supply number, so the
             // key has to be built the same way. Element 1 of the value list is a percentage on a
             // 0–100 scale: 500 at 40 gives 200. When lNSumin is null or unknown, the group
             // quantity is used unscaled.
             if (lNSumin != null && hmPorcBySU.containsKey(String.valueOf(lNSumin.longValue()))){
        	      lstValues = (List) hmPorcBySU.get(String.valueOf(lNSumin.longValue()));
        	      percentage = ((Double)lstValues.get(1)).doubleValue();
        	      dQuantity = (dQuantity * percentage)/100;
             }
             // The first group reuses the incoming row at lLisBillsDatasIndex, and every further
             // group is appended to the end of the list. One row therefore becomes one row per
             // group, and the extra rows do not sit next to the original. With no groups the row
             // is left as it was.
             if(i==0){
                // Sobreescribo la cantidad y el nº grupo de la propia fila
               hmFila.put("CANTIDAD_FISICA", new Double(dQuantity));
               // The group code is stored as a Long, so readers of COD_GRUPO have to cast to Long.
               hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFila.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               // hmFila is expected to be the row at lLisBillsDatasIndex, and set keeps it in that
               // position.
               lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
             }else{
               // This copy is taken after group 0 has already been written into hmFila, so it
               // inherits every field of the row and then has only quantity, group and unit
               // overwritten. putAll is a shallow copy, so any mutable value is shared with the
               // original row.
               hmFilaCopy = new HashMap();
               hmFilaCopy.putAll(hmFila);

               // Modifico la  cantidad y el nº grupo que se debe insertar
               hmFilaCopy.put("CANTIDAD_FISICA", new Double(dQuantity));
               hmFilaCopy.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFilaCopy.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               //Incluyo un nuevo mapa en la lista para crear una nueva factura por cada grupo de la Central
               lisBillsDatas.add(hmFilaCopy);
             }
          }
       }else if(typeOpePF.equals(strCodTipoOperacion) && !lstGroups.isEmpty()){
     	  // Fixed tolls without splitting are only tagged with the first group. Quantity and unit
     	  // are left untouched. Any other operation type returns the list unchanged.
     	  CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(0);
          hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
          lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
       }
       // The same list passed in is returned, modified in place.
       return (lisBillsDatas);
     }

     /**
      * <p>Desglosamos la factura por grupo. Caso RMS </p>
      */
     private List desglosarFacturasCant(Map hmFila, CenRqHeaderData rqHeader, long lCodCentral, CenCmbBdiElements cmbBdiElem, List lisBillsDatas, int lLisBillsDatasIndex, long nPrefacturas, String strCodTipoOperacion, long lCodAlmacen)
                         throws  BusinessRuleException, SQLException
     {
       Log log = Log.getInstance();
       log.trace("Inicio desglosarFacturasCant");

   	   List lstGroups = new ArrayList();
   	   List lstDatosNivel = null;
   	   double dQuantity = 0;
   	   Map hmFilaCopy = null;
   	   long lCodUnidad = 0;

       //Obtengo los valores globales
       long tipoGN        = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
       long subtipoGN     = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
       long combusGN      = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
       String sCCTechnology     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
       String typeOpePV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
       String typeOpePF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
       String typeOpeCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());

       /* Leer con el codigo de tipo de combustible en curso (GN) los datos de la tabla CENCMB_DATOS_NIVEL_AGR.
        * De esta tabla hay que leer el codigo de unidad de entrada
        */
       lstDatosNivel = CencmbDatosNivelAgr.search(rqHeader.getConn(), "COD_SUBTIPO_COMBUSTIBLE = " +  subtipoGN, null);

       if (!lstDatosNivel.isEmpty())
       {
         CencmbDatosNivelAgr objDatosNivel = (CencmbDatosNivelAgr) lstDatosNivel.get(0);
         lCodUnidad = objDatosNivel.getCodUnidadEnt();
       }

       List listValues = null;
       Map hmCantPorcByUS = new HashMap();
       CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(rqHeader.getConn(), nPrefacturas);
       Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
	   Date fecHasta = CenCmbDate.lastDay (cmbPrefactura.getFecHasta());

       //Recupero el consumo en MWh conjuntamente con el porcentaje de ese consumo por unidad de suministro
       hmCantPorcByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, fecDesde, fecHasta, rqHeader.getErrBundle(), lCodAlmacen, false);

       //Obtengo los grupos en función del centro, ciclo y que sean de CC las ventas y adquisiciones
       lstGroups = cmbBdiElem.getGroupsByCentralTechnology(lCodCentral, sCCTechnology);

       Map hmPorGroupUS = new HashMap();
       // Group percentages are taken for the pre-invoice's supply unit at the start date of the
       // window only.
       hmPorGroupUS = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), lstGroups, fecDesde, lCodCentral, tipoGN, subtipoGN, combusGN, cmbBdiElem.getCompany(), rqHeader.getErrBundle(),cmbPrefactura.getNUnidadSumin());

        //Dependiedo del tipo de operación será distinto
       if (typeOpePV.equals(strCodTipoOperacion) || typeOpeCU.equals(strCodTipoOperacion) || opeParamSap(rqHeader.getConn(), strCodTipoOperacion) ||
    		   (typeOpePF.equals(strCodTipoOperacion) && "S".equals(mejCreaFactPFPot))){
          for (int i=0; i<lstGroups.size(); ++i) {
             //Establezco los datos que me faltan de los grupos
             CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);

             /**Las adquisiciones y ventas se tienen que prorratear en función del porcentaje correspondiente por grupo
                sobre la cantidad de la unidad de suministro
             */
             if (hmCantPorcByUS.containsKey(cmbPrefactura.getNUnidadSumin())){
               listValues = (List)hmCantPorcByUS.get(cmbPrefactura.getNUnidadSumin());
               dQuantity = ((Double)listValues.get(0)).doubleValue();
               if (hmPorGroupUS.containsKey(objGroup.getNCodGrupo()))
                 dQuantity = (dQuantity * ((Double) hmPorGroupUS.get(objGroup.getNCodGrupo())).doubleValue())/100;
             }

             if(i==0){
                // Sobreescribo la cantidad y el nº grupo de la propia fila
               hmFila.put("CANTIDAD_FISICA", new Double(dQuantity));
               hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFila.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
             }else{
               hmFilaCopy = new HashMap();
               hmFilaCopy.putAll(hmFila);

               // Modifico la  cantidad y el nº grupo que se debe insertar
               hmFilaCopy.put("CANTIDAD_FISICA", new Double(dQuantity));
               hmFilaCopy.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
               hmFilaCopy.put("COD_UNIDAD_FISICA", new Long(lCodUnidad));

               //Incluyo un nuevo mapa en la lista para crear una nueva factura por cada grupo de la Central
               lisBillsDatas.add(hmFilaCopy);
             }
          }
       }else if(typeOpePF.equals(strCodTipoOperacion) && !lstGroups.isEmpty()){
      	   CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(0);
           hmFila.put("COD_GRUPO", new Long(objGroup.getNCodGrupo()));
           lisBillsDatas.set(lLisBillsDatasIndex, hmFila);
       }
       log.trace("Fin desglosarFacturasCant");
	   return (lisBillsDatas);
     }


 	  /*--------------------------------------------------------------------*
 	   *		Métodos para montar las facturas de SAP       	         	  		    *
 	   *--------------------------------------------------------------------*/
 	    /**
         * <p><b>Method:</b> opeParamSap <p>
         * <b>Description:</b> Parametro Operacion SAP </p>
         * @param conn  conexion
         * @param strCodTipoOperacion codigo del tipo de operacion
         * @return boolean true si el tipo de operacion esta dado de alta en las operaciones SAP
         */
       public static boolean opeParamSap(Connection conn, String strCodTipoOperacion)
                    throws  SQLException
       {
    	  boolean opeParam = false;
    	  // Se escapan las comillas simples del valor incluido en el criterio
    	  String strWhere = "OPERACION_SAP = '" + String.valueOf(strCodTipoOperacion).replace("'", "''") + "'";

          // True as soon as at least one SAP operation row matches.
          if (CencmbSapOperaciones.countByCriteria(conn, strWhere) > 0) {
       	   	  opeParam = true;
          }
          return (opeParam);
       }

 	   /**
        * <p><b>Method:</b> checkModifyRegulConsumesGas <p>
        * <b>Description:</b> Implementación para acumular las regularizaciones de Consumos de GN </p>
        * @param rqHeader  datos de la peticion
        * @param cmbBdiElements elementos BDI
        * @param objSapApuntes apunte a tratar
        * @param acummulate si se acumula la cantidad
        * @param newCantParam cantidad inicial
        * @param lCodAlmacen codigo de almacen
        * @return CencmbSapApuntes Objeto con la acumulación de la cantidad
        */

       private CencmbSapApuntes checkModifyRegulConsumesGas(CenRqHeaderData rqHeader, CenCmbBdiElements  cmbBdiElements, CencmbSapApuntes objSapApuntes, boolean acummulate, double newCantParam, long lCodAlmacen)
                           throws  SQLException, BusinessRuleException
       {
         Log log = Log.getInstance();
         log.trace("Inicio checkModifyRegulConsumesGas");

         double newCant = newCantParam;
         double cantSent = 0.0;

         //DATOS GENERALES
         long tipoGN        = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
         long subtipoGN     = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
         long combusGN      = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
         String sCCTechnology     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
         List lstGroups = new ArrayList();

         //Obtengo los grupos en función del codigo central y que sean de CC las ventas y adquisiciones
         if (!objSapApuntes.isNullCodCentral()) lstGroups = cmbBdiElements.getGroupsByCentralTechnology(objSapApuntes.getCodCentral(), sCCTechnology);

         // Only GN-subtype notes with no pre-invoice and a deviation group are recalculated. Every
         // other note is returned as received.
         if ((objSapApuntes.getCodSubtipoCombustible() == subtipoGN) && (objSapApuntes.isNullNPrefacturas()) && (!objSapApuntes.isNullNGrupoDesvios())){
           //Saco NUM PREFACTURA para obtener las fechas ventas/adquis y la compania
           List lstCodTipoOpe  = getCodTipoOperacionGas(rqHeader, objSapApuntes.getNGrupoDesvios(), String.valueOf(objSapApuntes.getNFacturas()));

           // A group code of 0 counts as no group, and the note is then left unchanged.
           if ((!lstCodTipoOpe.isEmpty()) && (objSapApuntes.getCodGrupo() != 0)){
       	  // The first element of the returned list is taken as the pre-invoice number and must be
       	  // a Long.
       	  Long lNPrefact = (Long)lstCodTipoOpe.get(0);
             CencmbPrefacturas cmbPrefactura   = CencmbPrefacturas.read(rqHeader.getConn(), lNPrefact.longValue());

			   Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
			   Date fecHasta = CenCmbDate.lastDay (cmbPrefactura.getFecHasta());

             Map hmPorGroupUS = new HashMap();
             hmPorGroupUS = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), lstGroups, fecDesde, objSapApuntes.getCodCentral(), tipoGN, subtipoGN, combusGN, cmbBdiElements.getCompany(), rqHeader.getErrBundle(),cmbPrefactura.getNUnidadSumin());
             // The amount already sent is read per deviation group and group, and it decides which
             // quantity query runs below.
             cantSent        = getCantSent(rqHeader.getConn(), objSapApuntes.getNGrupoDesvios(), rqHeader.getErrBundle(), objSapApuntes.getCodGrupo());
             Map hmCantPorcByUS = new HashMap();

             /*
              * En función de si ya se ha enviado cantidad o no, se usará una combinación u otra.
              */
             if (cantSent == 0)
             {
               //Recupero el consumo en MWh conjuntamente con el porcentaje de ese consumo por unidad de suministro
               hmCantPorcByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, fecDesde, fecHasta, rqHeader.getErrBundle(), lCodAlmacen, false);
             }
             else
             {
               //Recupero el consumo en MWh conjuntamente con el porcentaje de ese consumo por unidad de suministro
               hmCantPorcByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, fecDesde, fecHasta, rqHeader.getErrBundle(), lCodAlmacen, true);
             }

             if (hmCantPorcByUS.containsKey(cmbPrefactura.getNUnidadSumin())){
               List listValues = (List)hmCantPorcByUS.get(cmbPrefactura.getNUnidadSumin());
               newCant = ((Double)listValues.get(0)).doubleValue();
               if (hmPorGroupUS.containsKey(objSapApuntes.getCodGrupo()))
                 newCant = (newCant * ((Double) hmPorGroupUS.get(objSapApuntes.getCodGrupo())).doubleValue())/100;
             }

             //Resto la cantidad ya enviada en función de N GRUPO DE DESVIOS
             newCant = newCant - cantSent;

             // The computed quantity is in MWh. Notes whose unit is the CMB_KWh constant are
             // scaled by 1000, so 2.5 becomes 2500.
             if (CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_KWh", rqHeader.getErrBundle()) == objSapApuntes.getCodUnidadFisica()) newCant = newCant*1000;
             // When accumulating, the delta is added to the stored quantity. Otherwise the stored
             // quantity is replaced, and only when it differs.
             if (acummulate){
               objSapApuntes.setCantidadFisica(newCant + objSapApuntes.getCantidadFisica());
             }
             else if((!acummulate) && (newCant != objSapApuntes.getCantidadFisica())){
               objSapApuntes.setCantidadFisica(newCant);
             }
           }
         }
         log.trace("Fin checkModifyRegulConsumesGas");
         return objSapApuntes;
       }

       /**
        * <p><b>Method:</b> prefactSendSAP<p>
        * <b>Description:</b> Comprobamos si existen notas asociadas al numero de prefactura con estado ENV </p>
        * @param conn Conexión
        * @param nPrefacturas Numero de prefactura
        * @return boolean prefactSendSAP. Existe prefactura
        */
       public static boolean prefactSendSAP(Connection conn, long nPrefacturas) throws SQLException
       {
         boolean sendSap = false;
         StringBuffer strWhere = new StringBuffer(100);

         // Only notes in state ENV count. Notes in any other state do not make this return true.
         strWhere.append("N_PREFACTURAS = ").append(nPrefacturas)
                 .append(" AND COD_ESTADO = '").append("ENV").append("' ");

         if (CencmbSapApuntes.countByCriteria(conn, strWhere.toString()) > 0)
         {
           sendSap = true;
         }

         return (sendSap);
       }

       /**
        * <p><b>Method:</b> deleteNotesTemp<p>
        * <b>Description:</b> Limpiamos las notas de la tabla  CENCMB_SAP_APUNTES con numero de facturas negativos, es decir en TEMPORAL </p>
        * @param conn Conexión
        */
       public static void deleteNotesTemp(Connection conn) throws SQLException, GcgcCorruptedRegisterException
       {
         boolean existNoteTemp = false;
         String strWhere;
         List listNotes;
         CencmbSapApuntes cmbNote;

         // Only notes with N_FACTURAS exactly -2 are removed, and other negative values are kept.
         // Each note is deleted through the given connection, and no commit is made here.
         strWhere = "N_FACTURAS = -2";
         listNotes = CencmbSapApuntes.search(conn, strWhere, "");

         for (int i = 0; i < listNotes.size(); i++)
         {
           cmbNote = (CencmbSapApuntes) listNotes.get(i);
           cmbNote.delete(conn);
         }
       }


 		 private static final Long COD_VALID_1 				  = new Long (1);
 		 private static final Long COD_VALID_0 				  = new Long (0);
 		 /** Lista de Notas */
 		 private List lisSapApuntes        						  = null;

 		 /** Lista de Datos de Facturas */
       private List lisBillsDatas 									= null;

     /** Lista de Notas original antes de desplegar sin tratamiento ninguno */
 		 private List lisSapApuntesOri  							= null;

 		 /** Fecha de Facturacion */
 		 private String sFecha;

 		 /** Fecha Contable */
 		 private Date   datFechaContable;

 		 /** Lista de Apuntes desplegados en la tabla temporal de apuntes */
 		 private List listNotesUnfolded									= null;

 		 /** Cadena de Fecha */
       private String sFechaEjecucion;

 		 /** Contador para las secuencias */
 		 private static long secElem   										= 0;

       /** Opcion para validar si se debe generar la factura a cierre de PF o a cierre de pot.
        * "S": si. */
 	   private String mejCreaFactPFPot   				= "";
}
