/*
 * Saves a stock regularization for an internal warehouse: a header record plus its detail rows,
 * each created when the request carries no id and updated otherwise. executeBusinessImpl runs
 * managementRegulExist first so the header has its id, then managementRegulExistDet links each
 * detail to it, adjusts derived stock and reruns the monthly valuation per row, and finally
 * commits and stores the result for getResult. Economic values go to SAP through
 * sendEconomicDataToSAP, and on update the stored valuation is sent reversed before the new one.
 * Checked failures along the way are turned into CenBusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPRegExist_Consump;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmIntDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmacenInt;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.existences.INewRegulExisInAlmIntRequest;
import com.cydenex.ocen.combustibles.servlets.existences.INewRegulExisInAlmIntResult;
import com.cydenex.ocen.combustibles.servlets.existences.NewRegulExisInAlmIntResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenCmbManagementRegulExistInAlmInt extends CenCmbStandardService {
   public String toString() {
      return ObjectAnalyzer.toString(this, false, true);
   }

   /**
    * Hands back the result that executeBusinessImpl stored as the business object, so it only
    * holds this service's data once executeBusiness has completed without an exception.
    */
   @Override
   protected Result getResult(ExecuteObject object)
      throws CenBusinessRuleException {

      INewRegulExisInAlmIntResult result
         = (INewRegulExisInAlmIntResult)object.getBusinessObject();

      return result;
   }

/**SPECIFY THE BUSINESS SERVICES*/
   @Override
   protected void executeBusiness(ExecuteObject object)
   throws CenBusinessRuleException {
      // Business-rule failures are printed to standard error and rethrown unchanged, so callers
      // still see the original code and message.
      try{
         executeBusinessImpl(object);
      }catch(CenBusinessRuleException ex){
         ex.printStackTrace();
         throw ex;
      }
   }

   private static void executeBusinessImpl(ExecuteObject object)
      throws CenBusinessRuleException{

      // Built before the try so both XML-format handlers below can use it; the bundle text is
      // formatted with _INPUT as its single argument.
      final String MESSAGE
         = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

		try {
         INewRegulExisInAlmIntRequest.Data rq
            = ((INewRegulExisInAlmIntRequest) object.getRequest()).getData();

         INewRegulExisInAlmIntResult rs = new NewRegulExisInAlmIntResultDOMImpl();
         INewRegulExisInAlmIntResult.Data
            rsData = new INewRegulExisInAlmIntResult.Data();

         INewRegulExisInAlmIntResult.Data.RegulExist
            rsExist = new INewRegulExisInAlmIntResult.Data.RegulExist();

         INewRegulExisInAlmIntResult.Data.REGULEXISTDETALLE
            rsExistDet = new INewRegulExisInAlmIntResult.Data.REGULEXISTDETALLE();

         // Header first: on create its id is assigned here, and setMandatoryFieldDet copies that
         // id into every detail, so these two calls cannot be swapped.
         CencmbExistRegulAlmacenInt register = managementRegulExist(object, rq);
         managementRegulExistDet(object, rq, rsExistDet, register);

         // The header id and lock value are returned as written, so the client can send them back
         // when it modifies this regularization again.
         rsExist.setNExistRegulAlmacenInt(new Long(register.getNExistRegulAlmacenInt()));
         rsExist.setOptimistLock(new Long(register.getOptimistLock()));

         rsData.setRegulExist(rsExist);
         rsData.setREGULEXISTDETALLE(rsExistDet);
         rs.setData(rsData);

         // The result is stored and the work committed only after the header and all details
         // succeeded; any exception above skips the commit.
         object.setBusinessObject(rs);
         object.commit();

      }catch(CenBusinessRuleException ex){
         throw ex;
      }catch(BusinessRuleException ex){
         // Generic rule errors become code -100, with the error description used as both key and
         // text.
         throw new CenBusinessRuleException(
            -100, ex.getErrorDescription(), ex.getErrorDescription());
      }catch(InvalidResult ex){
         throw Exception_helper.convertToCenBusinessRuleException(
            ex, -100, _INVALID_XML_FORMAT, MESSAGE);

      }catch (GcgcCorruptedRegisterException ex1) {
         // A corrupted register is mapped to the positive code 100, unlike the -100 used by the
         // other handlers here.
         throw new CenBusinessRuleException(100,"CorruptedRegister", ex1.getMessage());

      }catch (SQLException e) {
         // Database errors keep the driver message, appended on a new line after the localized
         // ErrorDatabase text.
         throw Exception_helper.convertToCenBusinessRuleException(
            e, -100, _ERROR_DB, object.getBundleValue(_ERROR_DB) + ":\n" + e.getMessage());

      }catch(InvalidRequest ex){
         throw Exception_helper.convertToCenBusinessRuleException(
            ex, -100, _INVALID_XML_FORMAT, MESSAGE);
      }

   }

   /**
    * Walks the request's detail list in order; for each entry it creates or reads the row, sets
    * its fields, adjusts derived stock, saves it, reruns the monthly valuation and adds a result
    * row. A failure on any entry stops the loop midway, and the caller's commit is then never
    * reached.
    */
   private static void managementRegulExistDet(ExecuteObject object, INewRegulExisInAlmIntRequest.Data rq,
      INewRegulExisInAlmIntResult.Data.REGULEXISTDETALLE rsExistDet, CencmbExistRegulAlmacenInt register)
      throws InvalidResult, GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException, InvalidRequest{

      INewRegulExisInAlmIntRequest.Data.RegulExistDetalle rqExist
         = rq.getRegulExistDetalle();
      INewRegulExisInAlmIntRequest.Data.RegulExistDetalle.Detalle rqExistDet = null;

      INewRegulExisInAlmIntResult.Data.REGULEXISTDETALLE.Row rsRow = null;

      CencmbExistRegulAlmIntDet registerDet = null;
      int SIZE = rqExist.getDetalleCount();
      boolean boo_insert = false;

      // The row count echoes the request size; with zero details the loop is skipped and only this
      // count is returned.
      rsExistDet.setNUMRETURNEDROWS(Integer.toString(SIZE));

      for(int i=0;i<SIZE;i++){
         rqExistDet = rqExist.getDetalle(i);

         // A missing detail id means a new row; a present id must match a stored row, otherwise
         // not-found is raised.
         boo_insert = rqExistDet.getNExistRegulAlmIntDet()==null;
         if(boo_insert){
            registerDet = new CencmbExistRegulAlmIntDet();
         }else{
            registerDet
               = CencmbExistRegulAlmIntDet.read(object.getConnection(), rqExistDet.getNExistRegulAlmIntDet());
            if (registerDet == null) {
               throw new CenBusinessRuleException(
                  -100, _ERR_NOTFOUNT, object.getBundleValue(_ERR_NOTFOUNT));
            }
         }

         // Must precede updateExistence, which reads the delivery frame set here when building its
         // search condition.
         setMandatoryFieldDet(object, register, rqExistDet, registerDet);

         // Runs before setDoubleFieldDet on purpose: it compares the request totals with the
         // totals still held in registerDet, which that call then overwrites.
         updateExistence(object, register, rqExistDet, registerDet);

         setDoubleFieldDet(rqExistDet, registerDet);

         if(boo_insert){
            // newId assigns the key before the insert, so the result row below can report it.
            registerDet.newId(object.getConnection());
            registerDet.insert(object.getConnection());
         }
         else{
            registerDet.update(object.getConnection());
         }
         // Rerun per detail, so a supply unit appearing in several details is valued once for each
         // of them.
         updateMontlyValuation(object, registerDet.getNUnidadSumin(), register.getFecAplicacion());

         rsRow = new INewRegulExisInAlmIntResult.Data.REGULEXISTDETALLE.Row();
         rsRow.setNEXISTREGULALMINTDET(Long.toString(registerDet.getNExistRegulAlmIntDet()));
         rsRow.setOPTIMISTLOCK(Long.toString(registerDet.getOptimistLock()));
         rsRow.setNUNIDADSUMIN(Long.toString(registerDet.getNUnidadSumin()));
         rsRow.setNMARCOSENTREGA(Long.toString(registerDet.getNMarcosEntrega()));
         rsExistDet.addRow(rsRow);
      }
   }
   /**
    * Loads the supply unit only to get its company code, failing with not-found when it is absent,
    * then reruns the prepaid monthly valuation for that unit and month as the request user. Rule
    * errors from the calculation are rethrown with code 100, keeping both the short and extended
    * descriptions.
    */
   public static void updateMontlyValuation(ExecuteObject object, long lo_n_unidad_sumin, Date month) throws InvalidRequest, GcgcCorruptedRegisterException,
      SQLException, CenBusinessRuleException{
            CencmbUnidadSumin cencmbUs = CencmbUnidadSumin.read(object.getConnection(), lo_n_unidad_sumin);
            if(cencmbUs==null)
               throw new CenBusinessRuleException(
                  -100, _ERR_NOTFOUNT, object.getBundleValue(_ERR_NOTFOUNT));
            try{
               CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(cencmbUs.getCodEmpresa(), lo_n_unidad_sumin, null, object.getConnection(),
                  object.getBundle(), month, object.getRequest().getUser().getId());
            }catch(BusinessRuleException ex){
               throw new CenBusinessRuleException(100, ex.getErrorDescription() , ex.getExtendedErrorDescription());
            }
   }

   /**
    * Keeps non-real stock in step when the stock change requested for a detail differs from the
    * change already stored on it, then records the new change on the earliest matching
    * CencmbMermTranRechVirt record.
    */
   private static void updateExistence(ExecuteObject object, CencmbExistRegulAlmacenInt register,
      INewRegulExisInAlmIntRequest.Data.RegulExistDetalle.Detalle rqExistDet, CencmbExistRegulAlmIntDet registerDet)
      throws InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException, InvalidResult{
      ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences rqNoRExis
         = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();

      StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
      CenCmbUpdateExistences updateExis = new CenCmbUpdateExistences();
      CencmbMermTranRechVirt item = null;
      long cant_reg_to_0 = 0;
      double do_value = 0;
      double do_value1 = 0;
      List vList = null;

      // A missing request total counts as zero here, since setDoubleFieldDet accepts nulls.
      do_value = nullToZero(rqExistDet.getExistFinalesTot()) - nullToZero(rqExistDet.getExistAntTot());
      // Stored change, final minus opening total as held before this request. Example: request 50
      // to 47.5 gives -2.5, stored 50 to 49 gives -1; they differ, so -1 is passed to be removed
      // and -2.5 to be added.
      do_value1 = registerDet.getExistFinalesTot() - registerDet.getExistAntTot();

      // Compared exactly as doubles, so any difference at all, however small, triggers the update
      // below; equal changes leave stock and records untouched.
      if(do_value1 != do_value){
         // The old change is the amount to subtract and the new one the amount to add, applied
         // from the application date onwards for this unit, terminal, delivery frame and supply
         // unit.
         rqNoRExis.setDValorRestaTras(new Double(do_value1));
         rqNoRExis.setDValorSumaTras(new Double(do_value));
         rqNoRExis.setFFechaDesde(register.getFecAplicacion());
         rqNoRExis.setNCodUnidad(new Long(register.getCodUnidad()));
         rqNoRExis.setSCodTermEn(register.getCodTermEn());
         rqNoRExis.setNCodMarco(rqExistDet.getNMarcosEntrega());
         rqNoRExis.setNUdSuministro(rqExistDet.getNUnidadSumin());

         // Any exception from the update, checked or not, is replaced by ErrorUpdatingExistences
         // with code 100; its details only reach the printed stack trace.
         try{
            updateExis.updateNotRealExistences(rqNoRExis,object.getConnection(), Log.getInstance(), object.getRequest().getUser().getId());
         }catch(Exception ex){
            ex.printStackTrace();
            throw new CenBusinessRuleException(
               100,"ErrorUpdatingExistences", object.getBundleValue("ErrorUpdatingExistences"));
         }
         // Selects records for this delivery frame registered on or after the application date;
         // the dates are compared as yyyy-MM-dd text, which orders like the dates themselves as
         // long as getDateString yields that same form.
         sbWhere.append("N_MARCOS_ENTREGA =").append(registerDet.getNMarcosEntrega()).append(" AND ");
         sbWhere.append(" TO_CHAR(FEC_REGISTRO,'yyyy-MM-dd') >= '");
         sbWhere.append(CenCmbDate.getDateString(register.getFecAplicacion()))
                .append("'");

         cant_reg_to_0 = 0;
         if (cant_reg_to_0 > 0)
         {
            CencmbUnidadSumin cmbUs =
               CencmbUnidadSumin.read(object.getConnection(),
                                  rqExistDet.getNUnidadSumin());

            if (cmbUs != null) {
               final String MESSAGE
                  = String_helper.format(object.getBundleValue(
                  "ErrRegulUpdateExist"),
                                         cmbUs.getCodUdSumin() +
                                         " " + cmbUs.getNomUdSumin());

               throw new CenBusinessRuleException(100, "ErrRegulUpdateExist",
                                               MESSAGE);
            }
         }

         // Sorted by FEC_REGISTRO ascending, so element 0 is the earliest matching record.
         vList = CencmbMermTranRechVirt.search(object.getConnection(),sbWhere.toString(), "FEC_REGISTRO ASC");

         if (vList.size() >0){

            item = (CencmbMermTranRechVirt)vList.get(0);
            // Only that earliest record receives the new change, rounded to six decimals; later
            // records are left as they are.
            item.setRegulExist(ComparatorDouble.round(do_value,6));
            item.update(object.getConnection());
         }
      }
      sbWhere.setLength(0);
   }

   private static double nullToZero(Double value){
      return value == null ? 0 : value.doubleValue();
   }

   /**
    * Copies keys and ownership onto a detail: the lock value sent, or 1 when none is sent, the
    * supply unit, the delivery frame, the parent header id and the session user.
    */
   private static void setMandatoryFieldDet(ExecuteObject object, CencmbExistRegulAlmacenInt register,
      INewRegulExisInAlmIntRequest.Data.RegulExistDetalle.Detalle rqExistDet, CencmbExistRegulAlmIntDet registerDet)
      throws CenBusinessRuleException, InvalidRequest{
      if(rqExistDet.getOptimistLock() == null){
         registerDet.setOptimistLock(1);
      }else{
         registerDet.setOptimistLock(rqExistDet.getOptimistLock());
      }
      registerDet.setNUnidadSumin(rqExistDet.getNUnidadSumin());
      registerDet.setNMarcosEntrega(rqExistDet.getNMarcosEntrega());
      // The header id must already be assigned, which managementRegulExist does before any detail
      // is handled.
      registerDet.setNExistRegulAlmacenInt(register.getNExistRegulAlmacenInt());
      registerDet.setNUsuario(object.getSession().getUser().getId());
   }

   /**
    * Copies the six quantity, value and unit-price fields; a null request value clears the column
    * through its setNull method rather than storing zero.
    */
   private static void setDoubleFieldDet(INewRegulExisInAlmIntRequest.Data.RegulExistDetalle.Detalle rqExistDet,
      CencmbExistRegulAlmIntDet registerDet) throws InvalidRequest{
      Double do_value = null;

      do_value = rqExistDet.getExistAntTot();
      if(do_value == null){
         registerDet.setNullExistAntTot();
      }else{
         registerDet.setExistAntTot(do_value);
      }

      do_value = rqExistDet.getExistFinalesTot();
      if(do_value == null){
         registerDet.setNullExistFinalesTot();
      }else{
         registerDet.setExistFinalesTot(do_value);
      }

      do_value = rqExistDet.getValExistAnt();
      if(do_value == null){
         registerDet.setNullValExistAnt();
      }else{
         registerDet.setValExistAnt(do_value);
      }

      do_value = rqExistDet.getValExistFin();
      if(do_value == null){
         registerDet.setNullValExistFin();
      }else{
         registerDet.setValExistFin(do_value);
      }

      do_value = rqExistDet.getPrecioUnitAnt();
      if(do_value == null){
         registerDet.setNullPrecioUnitAnt();
      }else{
         registerDet.setPrecioUnitAnt(do_value);
      }

      do_value = rqExistDet.getPrecioUnitFin();
      if(do_value == null){
         registerDet.setNullPrecioUnitFin();
      }else{
         registerDet.setPrecioUnitFin(do_value);
      }


   }

   /**
    * Creates the header or, when the request carries an id, reads and updates it, sending its
    * valuation to SAP around the save.
    */
   private static CencmbExistRegulAlmacenInt managementRegulExist(ExecuteObject object,
      INewRegulExisInAlmIntRequest.Data rq)
      throws GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, BusinessRuleException, SQLException {

      INewRegulExisInAlmIntRequest.Data.RegulExist rqExist
         = rq.getRegulExist();
      CencmbExistRegulAlmacenInt register = new CencmbExistRegulAlmacenInt();

      boolean boo_modify = rqExist.getNExistRegulAlmacenInt() != null;

      if(boo_modify){
         // On update the stored valuation is sent as opening minus final before anything is
         // overwritten, reversing the earlier send; after saving, the new valuation is sent as
         // final minus opening. Example: stored 1000 to 800 sends 200, then new 1000 to 900 sends
         // -100.
         register
            = CencmbExistRegulAlmacenInt.read(object.getConnection(), rqExist.getNExistRegulAlmacenInt());
         if (register == null) {
            throw new CenBusinessRuleException(
               -100, _ERR_NOTFOUNT, object.getBundleValue(_ERR_NOTFOUNT));
         }
         // ****SAP****
         sendEconomicDataToSAP(object, register.getNExistRegulAlmacenInt(),
            register.getValExistAnt() - register.getValExistFin(),
            new Date(register.getFecAplicacion().getTime()));
         // ****SAP****
      }

      // Warehouse, fuel, dates, unit and terminal are set only on create; an update keeps the
      // stored values whatever the request sends for them.
      if(!boo_modify){
         setStaticField(rqExist, register);
      }

      // Audit type, reason and auditor are overwritten on every save, create or update.
      register.setCodTipoAuditoria(rqExist.getCodTipoAuditoria());
      register.setMotivoModif(rqExist.getMotivoModif());
      register.setNomAuditor(rqExist.getNomAuditor());
      // A missing lock value starts at 1, the same default the details use.
      if(rqExist.getOptimistLock() != null){
         register.setOptimistLock(rqExist.getOptimistLock());
      }
      else
         register.setOptimistLock(1);

      register.setNUsuario(object.getSession().getUser().getId());
      setDoubleField(rqExist, register);

      // Updates keep the existing key; creates get a new one from newId before the insert.
      if(boo_modify)
         register.update(object.getConnection());
      else{
         register.newId(object.getConnection());
         register.insert(object.getConnection());
      }
      // ****SAP****
      sendEconomicDataToSAP(object, register.getNExistRegulAlmacenInt(),
         register.getValExistFin() - register.getValExistAnt(),
         new Date(register.getFecAplicacion().getTime()));
      // ****SAP****

      return register;
   }

   /**
    * Same rule as setDoubleFieldDet, applied to the header's six quantity, value and unit-price
    * fields.
    */
   private static void setDoubleField(INewRegulExisInAlmIntRequest.Data.RegulExist rqExist,
      CencmbExistRegulAlmacenInt register) throws InvalidRequest{
      Double do_value = null;

      do_value = rqExist.getExistAntTot();
      if(do_value == null){
         register.setNullExistAntTot();
      }else{
         register.setExistAntTot(do_value);
      }

      do_value = rqExist.getExistFinalesTot();
      if(do_value == null){
         register.setNullExistFinalesTot();
      }else{
         register.setExistFinalesTot(do_value);
      }

      do_value = rqExist.getValExistAnt();
      if(do_value == null){
         register.setNullValExistAnt();
      }else{
         register.setValExistAnt(do_value);
      }

      do_value = rqExist.getValExistFin();
      if(do_value == null){
         register.setNullValExistFin();
      }else{
         register.setValExistFin(do_value);
      }

      do_value = rqExist.getPrecioUnitAnt();
      if(do_value == null){
         register.setNullPrecioUnitAnt();
      }else{
         register.setPrecioUnitAnt(do_value);
      }

      do_value = rqExist.getPrecioUnitFin();
      if(do_value == null){
         register.setNullPrecioUnitFin();
      }else{
         register.setPrecioUnitFin(do_value);
      }
   }

   /**
    * Both dates must be present, since getTime is called on them; they are copied into
    * java.sql.Date values for storage. Optional codes and the terminal clear their columns when
    * absent instead of storing a default.
    */
   private static void setStaticField(INewRegulExisInAlmIntRequest.Data.RegulExist rqExist,
      CencmbExistRegulAlmacenInt register) throws InvalidRequest{
      Long lo_value = null;
      String str_value = null;

      register.setCodAlmacen(rqExist.getCodAlmacen());
      register.setCodTipoCombustible(rqExist.getCodTipoCombustible());
      register.setNUsuarioRegul(rqExist.getNUsuarioRegul());
      register.setFecAplicacion(new Date(rqExist.getFecAplicacion().getTime()));
      register.setFecRegul(new Date(rqExist.getFecRegul().getTime()));

      lo_value = rqExist.getCodSubtipoCombustible();
      if(lo_value == null){
         register.setNullCodSubtipoCombustible();
      }else{
         register.setCodSubtipoCombustible(lo_value);
      }
      lo_value = rqExist.getNCombustible();
      if(lo_value == null){
         register.setNullNCombustible();
      }else{
         register.setNCombustible(lo_value);
      }
      lo_value = rqExist.getCodUnidad();
      if(lo_value == null){
         register.setNullCodUnidad();
      }else{
         register.setCodUnidad(lo_value);
      }
      str_value = rqExist.getCodTermEn();
      if(str_value == null){
         register.setNullCodTermEn();
      }else{
         register.setCodTermEn(str_value);
      }
   }
   /**
    * Builds a request header from the current request, bundle and connection, reads the
    * movement-type code from a global constant, and asks for a SAP key for this record and
    * accounting month; with a key, the valuation is posted as a movement under it.
    */
   public static void sendEconomicDataToSAP(ExecuteObject object, long _lNRegExit,
      double _dbValuation, Date _dtMesContab)
      throws InvalidRequest, CenBusinessRuleException, SQLException, BusinessRuleException {

      Long lgKeyToSAP = null;
      String strCode = null;
      Long _lgNRegExit = new Long(_lNRegExit);
      CenRqHeaderData rqHeader = new CenRqHeaderData();

      rqHeader.setCountry(object.getRequest().getCountry());
      rqHeader.setLanguage(object.getRequest().getLanguage());
      rqHeader.setProfile(object.getRequest().getProfile());
      rqHeader.setUser(object.getRequest().getUser());
      rqHeader.setErrBundle(object.getBundle());
      rqHeader.setConn(object.getConnection());

      // identificador para sap del tipo de movimiento de regularización de existencias.
      strCode = CenCmbShared.getGlobalCteString(object.getConnection(),"CMB_envio_SAP_tipo_REG_EXIST_INT", object.getBundle());
      lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode,
          _lgNRegExit,
          _dtMesContab,
          rqHeader);
      if (lgKeyToSAP != null) { // Si es null no se manda a SAP.
         CenCmbSAPRegExist_Consump.createMovementSAP(strCode,
                                _lgNRegExit,
                                new Double(_dbValuation),
                                lgKeyToSAP,
                                _dtMesContab,
                                rqHeader);
      }
    }

   /**
    * Argument formatted into the invalid-XML message.
    */
   private final static int _INPUT = 0;
   /**
    * These strings serve both as error codes and as bundle keys for the localized messages.
    */
   private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   private final static String _ERROR_DB = "ErrorDatabase";
   private final static String _ERR_NOTFOUNT = "errRegisterNotFound";
   /**
    * Initial capacity of the where-clause buffer in updateExistence.
    */
   public final static int _INIT_SIZE = 100;

}
