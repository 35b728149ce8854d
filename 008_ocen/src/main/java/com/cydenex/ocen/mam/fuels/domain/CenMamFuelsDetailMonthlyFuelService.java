/*
 * Saves the fuel consumption rows of a request and recomputes the per-parameter measurement
 * readings that depend on them. Only the request's first group is used. Its insert/modify entries
 * are validated and then inserted or updated, and its delete entries are removed. updateMeasures
 * then writes one reading per fuel parameter for the consumption date and, when the group asks for
 * it, copies the reading one month ahead. The consumption date comes from the first insert/modify
 * entry, else from the first deleted row, else from the current time; all work is committed once
 * at the end and the measurement list is stored for getResult.
 */
package com.cydenex.ocen.mam.fuels.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.fuels.persistence.CenmamCmbConsumFuel;
import com.cydenex.ocen.mam.fuels.persistence.CenmamCmbFuelParameters;
import com.cydenex.ocen.mam.fuels.servlets.CenMamDetailMonthlyFuelResultDOMImpl;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamDetailMonthlyFuelRequest;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamDetailMonthlyFuelRequest.Global.CenMamFuelsConst.Groups;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamDetailMonthlyFuelResult;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamDetailMonthlyFuelResult.CenMamMeasurements;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamDetailMonthlyFuelResult.CenMamMeasurements.ConstList;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamDetailMonthlyFuelResult.CenMamMeasurements.ConstList.MeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Servicio que inserta, actualiza o borra los combustibles
 * ademas devuelve el listado de mediciones calculadas o actualizadas a partir de
 * los valores recibidos
 */

public class CenMamFuelsDetailMonthlyFuelService extends CenMamStandardService 
{

  public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

/**
 * Converts the four checked failures of executeBusinessImpl into CenBusinessRuleException with a
 * bundle key and message; a CenBusinessRuleException thrown by the steps themselves passes through
 * unchanged.
 */
protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
{
	try
	{
		executeBusinessImpl(object);
	}
	catch(isf.servlets.InvalidRequest e)
	{
		final String KEY = _ERROR_XML;
		// For a malformed request the bundle text is formatted with _INPUT, which is 0, as its
		// argument.
		final String MESSAGE  = String_helper.format(object.getBundleValue(_ERROR_XML),new Integer(_INPUT));

		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	catch(isf.servlets.InvalidResult e)
	{
		final String KEY = _ERROR_XML;
		final String MESSAGE  = object.getBundleValue(_ERROR_XML);

		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	catch(java.sql.SQLException e)
	{
		final String KEY = _CANT_MAKE_ACTION_IN_TABLE ;
		// The message uses _operation and _table_name as the failing step last set them; a failure
		// in insertFuel, for example, reports the "Insert" bundle text and Cenmam_Cmb_Consum_Fuel.
		final String MESSAGE  = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
		_operation,_table_name);

		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
	}
	catch(isf.persistence.GcgcCorruptedRegisterException e)
	{
		final String KEY = _CORRUPTED_REGISTER;
		final String MESSAGE  = object.getBundleValue(_CORRUPTED_REGISTER);

		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
}



private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException ,
isf.servlets.InvalidRequest, isf.servlets.InvalidResult, java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
{
	Log log = Log.getInstance();
	log.trace("INI executeBusinessImpl: ");
	// This current-time fallback survives only when the group has neither insert/modify nor delete
	// entries.
	Date dat_consum = new Date(System.currentTimeMillis());

	ICenMamDetailMonthlyFuelRequest REQUEST =
		(ICenMamDetailMonthlyFuelRequest)((ICenMamDetailMonthlyFuelRequest)object.getRequest());

	// Only the group at index 0 is read, so any further groups in the request are not processed.
	Groups rqGroups = REQUEST.getGlobal().getCenMamFuelsConst().getGroups(0);

	Groups.InsertModifyFuel rqFuel = null;

	Groups.DeleteFuel rqDFuel = null;

	ICenMamDetailMonthlyFuelResult result =  new CenMamDetailMonthlyFuelResultDOMImpl();

	CenMamMeasurements rsMea =  new CenMamMeasurements();

	ConstList rConstList = new ConstList();

	long size = rqGroups.getInsertModifyFuelCount();
	for( int li_aux = 0; li_aux < size ; li_aux++)
	{
		rqFuel = rqGroups.getInsertModifyFuel(li_aux);
		// Validation runs for each entry just before it is written. A failing entry therefore
		// stops the loop after earlier entries have already been written on this connection, and
		// the commit further down is not reached.
		checkMandatoryValues( rqFuel, object);
		// With three entries, for example, the first entry's date sets dat_consum and the other
		// two leave it unchanged.
		if (li_aux == 0)
			dat_consum = new Date(rqFuel.getDateConsum().getTime());
		// A null id marks a new row; any other id means the existing row is read and overwritten.
		if ( rqFuel.getIdCmbConsumFuel()== null)
		{
			insertFuel(rqFuel, rqGroups.getIdGrupo(), object);
		}else
		{
			updateFuel(rqFuel, object);
		}
	}
	size = rqGroups.getDeleteFuelCount();
	for( int li_aux = 0; li_aux < size ; li_aux++)
	{

		rqDFuel = rqGroups.getDeleteFuel(li_aux);
		CenmamCmbConsumFuel pDeleted = deleteFuel(rqDFuel, object);
		// A deleted row's date is used only when there were no insert/modify entries, so when both
		// kinds are present the first insert/modify entry's date wins.
		if (li_aux == 0 && rqGroups.getInsertModifyFuelCount() == 0)
			dat_consum = new Date(pDeleted.getDateConsum().getTime());
	}

	// Runs once for the whole group, after all fuel rows are written, using the single date chosen
	// above.
	rConstList = updateMeasures( rqGroups, dat_consum, object);
	rsMea.setConstList(rConstList);
	result.setCenMamMeasurements(rsMea);


	// Commit happens only after every fuel write and measurement update; any exception raised
	// before this point propagates without reaching it.
	object.commit();
	object.setBusinessObject(result);
	log.trace("END executeBusinessImpl: ");

}

/**
 * Each of three switches read from CenMamShared makes one heating value mandatory when it equals
 * "1": PCI on SB, PCS on SS and PCS on SB. Any other switch value leaves the field optional, and
 * insertFuel and updateFuel then store it as null. For example, with the PCS SS switch at "1", a
 * request entry without PcsSs raises the missing-field exception.
 */
protected void checkMandatoryValues(Groups.InsertModifyFuel rqFuel , ExecuteObject object)
	throws CenBusinessRuleException, InvalidRequest
{
	if ( CenMamShared.getMandatoryPCI().equals("1")  )
	{
		if( rqFuel.getPciSb() == null )
	  {
		  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE ,_CEN_ERR_MISSING_MANDATORY_FIELD, object.getBundleValue(_CEN_ERR_MISSING_MANDATORY_FIELD));
	  }
	}
	if ( CenMamShared.getMandatoryPCSss().equals("1")  )
	{
		if( rqFuel.getPcsSs() == null )
	  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE ,_CEN_ERR_MISSING_MANDATORY_FIELD, object.getBundleValue(_CEN_ERR_MISSING_MANDATORY_FIELD));
	}
	if ( CenMamShared.getMandatoryPCSsb().equals("1")  )
	{
		if( rqFuel.getPcsSb() == null )
		{
		  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE ,_CEN_ERR_MISSING_MANDATORY_FIELD, object.getBundleValue(_CEN_ERR_MISSING_MANDATORY_FIELD));
		}
	}
}


protected void updateFuel(Groups.InsertModifyFuel rqFuel, ExecuteObject object )
throws CenBusinessRuleException ,
	isf.servlets.InvalidRequest, java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
{
	Log.getInstance().trace("INI updateFuel: ");
	CenmamCmbConsumFuel pFuel;
	_operation = object.getBundleValue("Update");
	_table_name =  "CenMam_Fuels_Const";

	// The row is read by id and its group id is never set here, so an update cannot move a row to
	// another group.
	pFuel = CenmamCmbConsumFuel.read(object.getConnection(), rqFuel.getIdCmbConsumFuel());

	pFuel.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
	pFuel.setUpdateUser(Long.toString( object.getRequest().getUser().getId()) );
	pFuel.setUpdateProgram(getClass().getName());

	// The lock value is replaced with the one carried by the request, so the update uses the
	// client's value rather than the one just read.
	pFuel.setOptimistLock(rqFuel.getOptimistLock() );

	pFuel.setIdFuel(rqFuel.getIdFuel());
	pFuel.setDateConsum( new  Date(rqFuel.getDateConsum().getTime()));
	pFuel.setQuantity(rqFuel.getQuantity());
	pFuel.setPerCarbon(rqFuel.getPerCarbon());
	pFuel.setPerHydrogen(rqFuel.getPerHydrogen());
	pFuel.setPerSulfur(rqFuel.getPerSulfur());
	pFuel.setPerNytrogen(rqFuel.getPerNytrogen());
	// A missing humidity is stored as 0.0, whereas the missing heating values below are stored as
	// null through the setNull calls, so a blank humidity reads back as zero rather than empty.
	if( rqFuel.getPerHumidity() != null )
	{
	  pFuel.setPerHumidity(rqFuel.getPerHumidity());
	}else
	{
		pFuel.setPerHumidity(0.0);
	}
	if( rqFuel.getPcsSs() != null)
	{
	  pFuel.setPcsSs(rqFuel.getPcsSs());
	}
	else
	{
		pFuel.setNullPcsSs();
	}
	if( rqFuel.getPcsSb() != null)
	{
	  pFuel.setPcsSb(rqFuel.getPcsSb());
	}
	else
	{
		pFuel.setNullPcsSb();
	}
	if( rqFuel.getPciSb() != null)
	{
	  pFuel.setPciSb(rqFuel.getPciSb());
	}
	else
	{
		pFuel.setNullPciSb();
	}

	pFuel.setPerAshes(rqFuel.getPerAshes());
	pFuel.setBaseDry(rqFuel.getBaseDry());

	pFuel.update(object.getConnection());
	Log.getInstance().trace("END updateFuel: ");

	return;

}

// Returns the row it read and deleted, so the caller can use its consumption date.
protected static CenmamCmbConsumFuel deleteFuel(
		Groups.DeleteFuel rqFuel,
		ExecuteObject object )
throws CenBusinessRuleException ,
	isf.servlets.InvalidRequest, java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
{
	Log.getInstance().trace("INI deleteFuel: ");
	CenmamCmbConsumFuel pFuel;

	// These are set before the read, so a failure in either the read or the delete is reported as
	// a Delete on this table.
	_operation = object.getBundleValue("Delete");
	_table_name =  "Cenmam_Cmb_Consum_Fuel";

	pFuel = CenmamCmbConsumFuel.read(object.getConnection(),rqFuel.getIdCmbConsumFuel());

	// As in updateFuel, the delete uses the lock value from the request.
	pFuel.setOptimistLock(rqFuel.getOptimistLock());
	pFuel.delete( object.getConnection());

	Log.getInstance().trace("END deleteFuel: ");



		return pFuel;
}

protected void insertFuel(Groups.InsertModifyFuel rqFuel, String  id_group, ExecuteObject object)
throws CenBusinessRuleException ,
	isf.servlets.InvalidRequest, java.sql.SQLException
{
	Log.getInstance().trace("INI insertFuel: ");
	CenmamCmbConsumFuel pFuel = new CenmamCmbConsumFuel();
	_operation = object.getBundleValue("Insert");
	_table_name =  "Cenmam_Cmb_Consum_Fuel";

	// The id is assigned from the connection before any field is set, and the row is written only
	// by the insert at the end.
	pFuel.newId(object.getConnection());

	pFuel.setUpdateDateExtended( new Date(new java.util.Date().getTime()));
	pFuel.setCreateDateExtended( new Date(new java.util.Date().getTime()));
	pFuel.setUpdateUser(Long.toString( object.getRequest().getUser().getId()) );
	pFuel.setUpdateProgram(getClass().getName());

	// The new row belongs to the group passed in, which executeBusinessImpl takes from the request
	// group's IdGrupo.
	pFuel.setIdSecuencialElementos(id_group);

	pFuel.setIdFuel(rqFuel.getIdFuel());
	pFuel.setDateConsum( new  Date(rqFuel.getDateConsum().getTime()));
	pFuel.setQuantity(rqFuel.getQuantity());
	pFuel.setPerCarbon(rqFuel.getPerCarbon());
	pFuel.setPerHydrogen(rqFuel.getPerHydrogen());
	pFuel.setPerSulfur(rqFuel.getPerSulfur());
	pFuel.setPerNytrogen(rqFuel.getPerNytrogen());
	// Same null handling as updateFuel: humidity falls back to 0.0 and the three heating values to
	// null.
	if( rqFuel.getPerHumidity() != null )
	{
		pFuel.setPerHumidity(rqFuel.getPerHumidity());
	}else
	{
		pFuel.setPerHumidity(0.0);
	}
	if( rqFuel.getPcsSs() != null)
	{
		pFuel.setPcsSs(rqFuel.getPcsSs());
	}
	else
	{
		pFuel.setNullPcsSs();
	}
	if( rqFuel.getPcsSb() != null)
	{
		pFuel.setPcsSb(rqFuel.getPcsSb());
	}
	else
	{
		pFuel.setNullPcsSb();
	}
	if( rqFuel.getPciSb() != null)
	{
		pFuel.setPciSb(rqFuel.getPciSb());
	}
	else
	{
		pFuel.setNullPciSb();
	}

	pFuel.setPerAshes(rqFuel.getPerAshes());
	pFuel.setBaseDry(rqFuel.getBaseDry());

	pFuel.insert(object.getConnection());


	Log.getInstance().trace("END insertFuel: ");

	return;
}




/**
 * Reads the fuel parameter table with no filter and uses only its first row, which maps each group
 * weighting to a parameter id. Each of the twelve pairs goes through updateParameter. Pairs with
 * no configured measure return null and are left out, so the list can hold fewer than twelve
 * items, or none if the parameter table is empty. Items appear in call order.
 */
protected ConstList updateMeasures(Groups rqGroups,Date dat_consum, ExecuteObject object)
throws CenBusinessRuleException ,
isf.servlets.InvalidRequest,isf.servlets.InvalidResult, java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException

{
	ConstList pConstList =  new ConstList();
	// An updateVigente of 1 asks updateParameter to carry each value into the next month; any
	// other value writes only the consumption date.
	boolean LB_VIGENTE = rqGroups.getUpdateVigente() == 1;
	Log.getInstance().trace("Init updateMeasures: ");
	List    vParams =  CenmamCmbFuelParameters.search(object.getConnection(),"","");


	CenmamCmbFuelParameters pFuelParam = null;

	if (vParams.size() > 0 )
	{
		MeasurementsConst pMeaConst =null;
		pFuelParam = (CenmamCmbFuelParameters)vParams.get(0);
		pMeaConst = updateParameter(rqGroups.getWeighCarbon(),pFuelParam.getPCarbon(),
				 																rqGroups.getIdGrupo(),dat_consum, object,LB_VIGENTE);

	  if (pMeaConst != null)
	  	pConstList.addMeasurementsConst(pMeaConst);
		pMeaConst = updateParameter(rqGroups.getWeighQuantity(),pFuelParam.getQuantity(),
				 																rqGroups.getIdGrupo(),dat_consum, object,LB_VIGENTE);

	  if (pMeaConst != null)
	  	pConstList.addMeasurementsConst(pMeaConst);
		pMeaConst = updateParameter(rqGroups.getWeighHydrogen(),pFuelParam.getPHydrogen(),
				 																rqGroups.getIdGrupo(),dat_consum, object,LB_VIGENTE);

			if (pMeaConst != null)
	  		pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getWeighSulfur(),pFuelParam.getPSulfur(),
				 																rqGroups.getIdGrupo(),dat_consum, object,LB_VIGENTE);

	  if (pMeaConst != null)
	  	pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getWeighOxygen(),pFuelParam.getPOxygen(),
				 																rqGroups.getIdGrupo(),dat_consum, object,LB_VIGENTE);

	 if (pMeaConst != null)
	 	pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getWeighNytrogen(),pFuelParam.getPNytrogen(),
				 																rqGroups.getIdGrupo(),dat_consum, object,LB_VIGENTE);

			if (pMeaConst != null)
	  		pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getWeighHumidity(),pFuelParam.getPHumidity(),
				 																rqGroups.getIdGrupo(),dat_consum, object ,LB_VIGENTE);

			if (pMeaConst != null)
	  		pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getWeighAshes(),pFuelParam.getPAshes(),
				 																rqGroups.getIdGrupo(),dat_consum, object ,LB_VIGENTE);

			if (pMeaConst != null)
	  			pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getCeSPci(),pFuelParam.getCeSPci(),
				 																rqGroups.getIdGrupo(),dat_consum, object ,LB_VIGENTE);

			if (pMeaConst != null)
	  			pConstList.addMeasurementsConst(pMeaConst);

		// Air humidity alone is written against the central id instead of the group id, so its
		// measure is looked up under that element.
		pMeaConst =updateParameter(rqGroups.getHaAire(),pFuelParam.getPAirHum(),
				 																rqGroups.getIdCentral(),dat_consum, object ,LB_VIGENTE);

			if (pMeaConst != null)
	  			pConstList.addMeasurementsConst(pMeaConst);



		pMeaConst =updateParameter(rqGroups.getWeighPcsSb(),pFuelParam.getPcsSb(),
				 																rqGroups.getIdGrupo(),dat_consum, object ,LB_VIGENTE);

			if (pMeaConst != null)
	  			pConstList.addMeasurementsConst(pMeaConst);

		pMeaConst =updateParameter(rqGroups.getWeighPciSb(),pFuelParam.getPciSb(),
				 																rqGroups.getIdGrupo(),dat_consum, object ,LB_VIGENTE);

			if (pMeaConst != null)
	  			pConstList.addMeasurementsConst(pMeaConst);


	}

	Log.getInstance().trace("END updateMeasures: ");

	return  pConstList;
}



/**
 * Performs two lookups. The first finds the measure for the element, the parameter and the layer
 * from CenMamShared.getCmbLayer(), returning null if there is none. The second finds that
 * measure's reading on the day of dat_consum: the first match in descending timestamp order is
 * reused. Otherwise a new unsaved reading is built that is not consolidated, carries the temporary
 * code and has dat_consum as its timestamp; callers tell the two cases apart by whether its id is
 * null.
 */
protected static CenmamMeasurementsConst  getMeasurementsConst(String id_p_carbon,String id_grupo,Date dat_consum,ExecuteObject object)
throws CenBusinessRuleException  , java.sql.SQLException
{

	_operation = object.getBundleValue("Read");
	_table_name =  "Cenmam_Measures";
	// The date is formatted as eight digits (year, month, day) to match the 'yyyymmdd' to_date
	// pattern in the queries, so only the day part of the date is compared.
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	Log.getInstance().trace("Init getMeasurementsConst: ");

	CenmamMeasures pMeasure = null;
	CenmamMeasurementsConst pMeasureConst =null;

	List vMea = CenmamMeasures.search(object.getConnection(),
			"ID_SECUENCIAL_ELEMENTOS='"+escapeSqlLiteral(id_grupo)+"' AND ID_PARAMETER="+id_p_carbon+
	    " AND SOURCE_VALUE="+CenMamShared.getCmbLayer(),"");
		Log.getInstance().trace("busca medida = ID_SECUENCIAL_ELEMENTOS='"+id_grupo+
				" AND ID_PARAMETER="+id_p_carbon+"' AND SOURCE_VALUE="+CenMamShared.getCmbLayer());

    // If several measures match, the first one in the list is used.
    if (vMea.size() > 0 )
	{
		pMeasure = (CenmamMeasures)vMea.get(0);

		_table_name =  "Cenmam_Measurements_Const";
		vMea = CenmamMeasurementsConst.search(object.getConnection(),
						"ID_MEASURE="+Long.toString(pMeasure.getIdMeasure())+
					  " AND MEASUREMENT_DATE_TS= to_date('"+formatter.format(dat_consum)+"', 'yyyymmdd') ",
		  			"MEASUREMENT_DATE_TS DESC");
		Log.getInstance().trace("busca medicion = ID_MEASURE="+Long.toString(pMeasure.getIdMeasure())+
						" AND MEASUREMENT_DATE_TS= to_date('"+formatter.format(dat_consum)+"', 'yyyymmdd') ");

		if(vMea.size() > 0)
		{
			pMeasureConst = (CenmamMeasurementsConst)vMea.get(0);
		}else
		{
			pMeasureConst =  new CenmamMeasurementsConst();
		  pMeasureConst.setCreateDateExtended( new Date(new java.util.Date().getTime()));
			pMeasureConst.setIdMeasure(pMeasure.getIdMeasure());
		  pMeasureConst.setConsolidated(false);
		  pMeasureConst.setIdCode(new Long(CenMamShared.getTemporaryCV()));
		  pMeasureConst.setMeasurementDateTs(new Timestamp(dat_consum.getTime()));
		}


	}

 	Log.getInstance().trace("END getMeasurementsConst: ");

	return  pMeasureConst;

}

/**
 * Returns the date one calendar month later. Calendar.add clamps the day to the end of a shorter
 * month, so day 31 plus one month in a 30-day month gives day 30. If setTime throws, for example
 * on a null date, the error is logged and the current moment is returned without a month being
 * added.
 */
private static Date getNextMonht(Date _dat_fec)
{
	 Calendar dat_calendar = Calendar.getInstance();

	 try
	 {
		 dat_calendar.setTime(_dat_fec);
		 dat_calendar.add(Calendar.MONTH,1);
	 }catch(Exception e)
	 {
		 Log.getInstance().error("Error"+e.getMessage());
	 }

	 Log.getInstance().trace("MES ACTUAL:"+dat_calendar.getTime().toString() );

	 return new Date(dat_calendar.getTime().getTime());
}

/**
 * Stores value as the reading of id_param for id_grupo on dat_consum and returns a response item
 * holding its id, or null when no measure is configured. When lb_vigente is set and the group has
 * no fuel row dated exactly one month later, any reading already on that next date is deleted and
 * a copy of this reading is inserted there. lb_vigente is a parameter, so reassigning it here does
 * not affect the calls for other parameters.
 */
protected ConstList.MeasurementsConst updateParameter(double value,String id_param,String id_grupo,Date dat_consum,
																											ExecuteObject object,boolean lb_vigente)
	throws CenBusinessRuleException ,
	isf.servlets.InvalidRequest, java.sql.SQLException, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException
{

	_operation = object.getBundleValue("Read");
	_table_name =  "Cenmam_Measures";

	ConstList.MeasurementsConst  pMeaConst = null;
	CenmamMeasurementsConst pMeasureConst= null;
	CenmamMeasurementsConst pMeasureConstV= null;
	CenmamMeasurementsConst pMeasureConstSig= null;

	pMeasureConst = getMeasurementsConst(id_param,id_grupo,dat_consum,object);


	if (pMeasureConst != null)
	{
		pMeaConst =  new ConstList.MeasurementsConst();
			pMeaConst.setIdMeasurement(new Long(pMeasureConst.getIdMeasurementConst()));
			// The response value is always 0.0; the stored value is set on the reading itself
			// further down.
			pMeaConst.setValue(0.0);
		  pMeasureConst.setUpdateDateExtended( new Date(new java.util.Date().getTime()));
		  pMeasureConst.setUpdateUser(Long.toString( object.getRequest().getUser().getId()) );
		  pMeasureConst.setUpdateProgram(getClass().getName());
		  pMeasureConst.setValue(value);

		  Date dat_next = getNextMonht(dat_consum);

			// A null id means getMeasurementsConst built a new reading. It receives an id first,
			// and the response item's id is refreshed from it before the insert.
			if(pMeasureConst.isNullIdMeasurementConst())
			{
				 _operation = object.getBundleValue("Insert");
				 pMeasureConst.newId(object.getConnection());
				 pMeaConst.setIdMeasurement(new Long(pMeasureConst.getIdMeasurementConst()));
				 pMeasureConst.insert(object.getConnection());
			}else
			{
				_operation = object.getBundleValue("Update");
				pMeasureConst.update(object.getConnection());
			}

		  if(lb_vigente)
			{
				// This becomes false when consumption rows exist for the group on the next date,
				// which stops both the delete and the copy below.
				lb_vigente = validateExistNextMonth(id_grupo,dat_next,object);

					if(lb_vigente)
					{

						// The measure lookup does not depend on the date and already succeeded for
						// dat_consum, so this returns a reading, either new or stored; only a
						// stored one, which has an id, is deleted.
						pMeasureConstV = getMeasurementsConst(id_param,id_grupo,dat_next,object);
						if(!pMeasureConstV.isNullIdMeasurementConst())
						{
						   pMeasureConstV.delete(object.getConnection());
						}
					}
			}

		  if(lb_vigente)
			{
				 // The copy keeps the value and other fields of the reading just saved; a new id
				 // and the next-month timestamp make it a separate row. For example, with
				 // consumption on day 15, vigente on and no fuel rows on day 15 of the next month,
				 // any reading on that day is deleted and replaced by this copy.
				 pMeasureConst = pMeasureConst.copy();
				 pMeasureConst.newId(object.getConnection());
				 pMeasureConst.setMeasurementDateTs(new Timestamp(dat_next.getTime()));
				 pMeasureConst.insert(object.getConnection());
			}

	}

	return pMeaConst;
}

/**
 * Returns true when no fuel consumption row of the group has date_consum on the given day, and
 * false if at least one does.
 */
private static boolean validateExistNextMonth(String id_grupo,Date dat_consum,ExecuteObject object)throws CenBusinessRuleException,
																															java.sql.SQLException
{
	boolean booReturn =true;
	List vecConsum = null;
	String strCond =null;
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

	strCond = "id_secuencial_elementos = '"+escapeSqlLiteral(id_grupo)+"' and date_consum =" +
										 " to_date('"+formatter.format(dat_consum)+"', 'yyyymmdd')";
	vecConsum = CenmamCmbConsumFuel.search(object.getConnection(),strCond,null);
	if(vecConsum.size() > 0)
	{
		booReturn =false;
	}
	return booReturn;
}

// Doubles single quotes so the value stays inside its SQL string literal
private static String escapeSqlLiteral(String value)
{
	// A null id stays null, and the callers' string concatenation then writes the text null
	// between the quotes.
	return value == null ? null : value.replace("'", "''");
}



/**
 * Returns the result stored by executeBusinessImpl, so it holds data only after executeBusiness
 * has completed on the same object.
 */
protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
{
	ICenMamDetailMonthlyFuelResult result =(ICenMamDetailMonthlyFuelResult) object.getBusinessObject();

	return result;

}


/**
 * Because this is static, one value is shared by all instances and calls. Each step overwrites it
 * before its database work, and the SQLException handler reads it to name the action that failed.
 */
private static               String                 _operation = "";
/**
 * Shared in the same way as _operation; this initial value shows in an error only if a
 * SQLException arises before any step has set it.
 */
private static               String                  _table_name ="CenmamMeasurementsConst";
/**
 * This code is passed with every exception that executeBusiness converts and every missing-field
 * exception.
 */
private static final         int                           _ERROR_BUSSINES_CODE =-100;
private static final         String                        _CORRUPTED_REGISTER = "CorruptedRegister";
private static final         int                           _INPUT = 0;
private static final         String                        _ERROR_XML = "InvalidRequestXMLFormat";
private static final        String                         _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
/**
 * Serves both as the exception key and as the bundle key for the missing mandatory value message.
 */
private static final         String                        _CEN_ERR_MISSING_MANDATORY_FIELD ="MissingMandatoryFieldInRequestXML";

}
