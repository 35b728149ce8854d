/*
 * Adjusts SAP-bound fuel data before or around sending: it stamps version suffixes onto invoice
 * and pre-invoice references, checks whether a fuel note's central is active, and fills in missing
 * material and concept codes for stock regularisations. updateBillPreBillCode changes the row maps
 * in place and persists the new SAP version on each invoice or pre-invoice it reads. The other two
 * methods only read records: updateMateAndConcept changes the passed detail object but does not
 * save it.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCombustibles;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbInsertDataSAPHelper {

   private static final String _CMB_MODULE = "CMB";

   /**
    * Runs only when the company parameter SAP_UpdateCodeBillPrebill equals 1 for the user's CMB
    * company. The REFERENCIA of each matching row is overwritten in the same map, so later readers
    * of arrData see the versioned reference.
    */
   public static void updateBillPreBillCode (ArrayList arrData, Connection conn, long idUser, ResourceBundle bundle) throws BusinessRuleException, SQLException{
      long lEmpresa = 0;
      HashMap hmData = null;
      String sTypeOfOp = null, newSAPCode = null;
      Double dbCodeOp = null;
      boolean lbContinue = false,lbUpdateCode = false;
      int i = 0;
      Log log = Log.getInstance();
      log.trace("Inicio updateBillPreBillCode");

      //Obtenemos el código de empresa
      CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(idUser, _CMB_MODULE);
      // The company comes from the user's CMB module info, not from the rows.
      lEmpresa = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();

      //Comprobamos si está contemplado el que se pueda modificar el código de la refenecia SAP
      lbContinue = (CenCmbParamFuncComb.getParamLongByCompany(conn, lEmpresa, "SAP_UpdateCodeBillPrebill", bundle) == 1);

      if ( lbContinue && arrData.size() > 0 ){
         for (i=0; i<arrData.size(); i++ ){
            lbUpdateCode = false;
            hmData = (HashMap)arrData.get(i);
            sTypeOfOp = (String)hmData.get("COD_TIPO_DOCUMENTO");
            newSAPCode = (String)hmData.get("REFERENCIA");
            dbCodeOp = (Double)hmData.get("N_ENTIDAD");

            //Factura -> Si ya tiene versión SAP se añade la versión + 1 a la referencia y se incrementa. Si no, versión 0
            if ( sTypeOfOp != null && dbCodeOp != null && sTypeOfOp.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_factura", bundle))){
               CencmbFacturas cmbFact = CencmbFacturas.read(conn, dbCodeOp.longValue());
               if ( cmbFact != null ){
                  if ( cmbFact.isNullSapVersion()){
                     cmbFact.setSapVersion(0);
                  }else{
                     // The invoice suffix uses the new version number.
                     newSAPCode += "/" + String.valueOf(cmbFact.getSapVersion() + 1);
                     lbUpdateCode = true;
                     cmbFact.setSapVersion(cmbFact.getSapVersion() + 1);
                  }
                  try {
                     cmbFact.update(conn);
                  } catch (GcgcCorruptedRegisterException e) {
                     // A corrupted or concurrently changed record aborts the whole loop; rows
                     // already processed keep their updated versions.
                     throw new BusinessRuleException(bundle.getString("ErrorRegisterLockByOtherUser"),1L);
                  }
               }
            // PreFactura -> Si ya tiene versión SAP se añade la versión actual a la referencia y se incrementa. Si no, versión 0
            }else if ( sTypeOfOp != null && dbCodeOp != null && sTypeOfOp.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_prefact", bundle))){
               CencmbPrefacturas cmbPref = CencmbPrefacturas.read(conn, dbCodeOp.longValue());
               if ( cmbPref != null ){
                  if ( cmbPref.isNullSapVersion()){
                     cmbPref.setSapVersion(0);
                  }else{
                     newSAPCode += "/" + String.valueOf(cmbPref.getSapVersion());
                     lbUpdateCode = true;
                     cmbPref.setSapVersion(cmbPref.getSapVersion() + 1);
                  }
                  try {
                     cmbPref.update(conn);
                  } catch (GcgcCorruptedRegisterException e) {
                     throw new BusinessRuleException(bundle.getString("ErrorRegisterLockByOtherUser"),1L);
                  }
               }
            }
            // Rows of other document types, rows with missing ids, and records not found keep
            // their original reference.
            if (lbUpdateCode){
               hmData.put("REFERENCIA", newSAPCode);
            }
         }
      }
      log.trace("Fin updateBillPreBillCode");
   }

   /**
    * Defaults to true, so a note is treated as active whenever its consumption ratio, company
    * elements or central cannot be found. Only a central found with getActiva false returns false.
    */
   public static boolean isCentralActiva(Connection conn, long nRatiosConsumo) throws SQLException {
      boolean insertNote = true;

      // leemos el ratio de consumo de la nota de combustible
      CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read (conn, nRatiosConsumo);
      if (cmbRatios != null) {
         CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance (cmbRatios.getCodEmpresa());
         if (bdiElements != null) {
            CenCmbCentrals cmbCentral = bdiElements.getCentral (Long.valueOf (cmbRatios.getCodCentral()));
            if (cmbCentral != null)
               insertNote = cmbCentral.getActiva();
         }
      }

      return insertNote;
   }


   /**
    * Acts only when the regularisation record exists and has no fuel number. It finds the fuel
    * through the record's subtype, then that fuel's info record, and copies the SAP concept and
    * material codes into the detail. Only fields that are still null are filled, so existing
    * values are never overwritten.
    */
   public static CencmbEnviosSistemaEconDet updateMateAndConcept (Connection conn, CencmbEnviosSistemaEconDet cmbEnvioSist) throws SQLException {
      long nFuel = 0;
      CencmbInfCombustibles cmbInf = null;
      CenbdtCombustible bdtCombus = null;

      // obtenemos el registro de cmb_existencias_regularizaciones
      CencmbExistRegularizaciones cmbExistRegul = CencmbExistRegularizaciones.read(conn, cmbEnvioSist.getNEntidad());

      if (cmbExistRegul != null && cmbExistRegul.isNullNCombustible()) {
         // obtenemos los datos del combustible por el sub_tipo_combustible del registro de cmb_exist_regularizaciones
         String strWhere = "N_SUBTIPO_COMBUSTIBLE = " + cmbExistRegul.getCodSubtipoCombustible();
         // When several fuels share the subtype, only the first returned by the search is used.
         List listBdtCombus = CenbdtCombustible.search(conn, strWhere, "");

         if (!listBdtCombus.isEmpty()) {
            bdtCombus = (CenbdtCombustible)listBdtCombus.get(0);

            if (bdtCombus != null) {
               nFuel = bdtCombus.getNCombustible();
               // obtenemos el registro de cmb_info_combustibles
               strWhere = "N_COMBUSTIBLE = " + nFuel;
               // When several info rows match the fuel number, only the first is used.
               List listCmbInf = CencmbInfCombustibles.search(conn, strWhere, "");

               if (!listCmbInf.isEmpty()) {
                  cmbInf = (CencmbInfCombustibles)listCmbInf.get(0);

                  if (cmbInf != null) {
                     // se actualiza el cod Concepto de cmb_envios_sistema_econ_det
                     if (cmbEnvioSist.isNullCodConcepto() && !cmbInf.isNullCodConceptoSap())
                        cmbEnvioSist.setCodConcepto(cmbInf.getCodConceptoSap());

                     // se actualiza el cod Material de cmb_envios_sistema_econ_det
                     if (cmbEnvioSist.isNullCodMaterial() && !cmbInf.isNullCodMaterialSap())
                        cmbEnvioSist.setCodMaterial(cmbInf.getCodMaterialSap());
                  }
               }
            }
         }
      }
      // Returns the same instance it was given; nothing is written to the database here.
      return cmbEnvioSist;
   }
}
