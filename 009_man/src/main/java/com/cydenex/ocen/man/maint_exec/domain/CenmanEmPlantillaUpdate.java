/*
 * Copies the editable fields of one maintenance template onto every associated template, meaning
 * each row with the same COD_ACCION_MTO whose NUM_TAREA is not 0, and then rebuilds each one's
 * generation child rows. For each associated row, updateAssociated copies the fields with
 * updateData and removes its period, measure, counter and case children with
 * deleteRelationatedDataTable. It then asks the four updateGen*Data methods to insert new children
 * from the request's UpdateGlobal, stores the four returned flags and updates the row. All work
 * runs on the caller's Connection, which nothing here commits or closes.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmPlantillaUpdate {

	/**
	 * These constants are joined into the WHERE clause built in updateAssociated; _COMA holds the
	 * single quote that wraps the text literal.
	 */
	private static final String _COD_ACCION_MTO = "COD_ACCION_MTO";
	private static final String _EQUAL = "=";
	private static final String _COMA = "'";
	private static final String _AND = " AND ";
	private static final String _NUM_TAREA = "NUM_TAREA";
	private static final String _DISTINCT = "<>";
	/**
	 * Task number that the search leaves out, through the "<>" comparison, so rows with NUM_TAREA
	 * 0 are never touched here.
	 */
	private static final int _NUM_TAREA_PPAL = 0;

	/**
	 * Each associated row goes through copy, delete children, regenerate children and update, in
	 * that order; a BusinessRuleException thrown for one row ends the loop and leaves the
	 * remaining rows unprocessed.
	 */
	public static void updateAssociated(Connection conn, ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			CenmanEmPlantillas pCenmanEmPlantilla, String strUserId, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException,
	InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
	InvalidValueFormatException, GcqsQuerySystemException, DeviceException 
	{
		CenmanEmPlantillas pCenmanEmMaintActReaded = null;
		Vector vecAssociated = new Vector();
		// For a code X1 this gives COD_ACCION_MTO='X1' AND NUM_TAREA<>0; the code passes through
		// escapeLiteral so a quote inside it cannot end the literal early.
		String WHERE = _COD_ACCION_MTO + _EQUAL + _COMA + escapeLiteral(pCenmanEmPlantilla.getCodAccionMto()) + _COMA + _AND + _NUM_TAREA + _DISTINCT + _NUM_TAREA_PPAL;
		vecAssociated = CenmanEmPlantillas.search(conn, WHERE, null);
		// With no associated rows the size is 0, the loop does not run and nothing is written.
		int NELEMENTSIZE = vecAssociated.size();
		Long loIdAccionMto = null;
		for (int i=0; i < NELEMENTSIZE; i++)
		{
			pCenmanEmMaintActReaded = (CenmanEmPlantillas) vecAssociated.elementAt(i);
			// The template id read here keys every child row that is deleted and inserted below.
			loIdAccionMto = new Long(pCenmanEmMaintActReaded.getIdPlantilla());
			// This copy must come first, because the expiry date passed to the period and measure
			// checks below is read from this row after updateData has copied the source's expiry
			// date onto it.
			updateData(pCenmanEmPlantilla, pCenmanEmMaintActReaded, strUserId);
			
			// Borra todos los registros hijos y los vuelve a generar
			deleteRelationatedDataTable(conn, loIdAccionMto);
			// Generación de los datos hijos periódica --------->
			boolean boFlg = updateGenPeriodData(loIdAccionMto, cenmanEmAccionMantenimientoUpdateGlobal, strUserId, resourceBundle, conn, pCenmanEmMaintActReaded.getFecVencimiento());
			// The flag returned by each generator replaces the flag that updateData copied from
			// the source, so the stored flag follows what was actually inserted.
			pCenmanEmMaintActReaded.setFlgGenPeriod(boFlg);
			// Generación de los datos hijos por medidas --------->
			boFlg = updateGenMedidaData(loIdAccionMto, cenmanEmAccionMantenimientoUpdateGlobal, strUserId, resourceBundle, conn, pCenmanEmMaintActReaded.getFecVencimiento());
			pCenmanEmMaintActReaded.setFlgGenMedida(boFlg);
			// Generación de los datos hijos por contador --------->
			boFlg = updateGenContadorData(loIdAccionMto, cenmanEmAccionMantenimientoUpdateGlobal, strUserId, resourceBundle, conn);
			pCenmanEmMaintActReaded.setFlgGenContad(boFlg);
			// Generación de los datos hijos por caso --------->
			boFlg = updateGenCasoData(loIdAccionMto, cenmanEmAccionMantenimientoUpdateGlobal, strUserId, resourceBundle, conn);
			pCenmanEmMaintActReaded.setFlgGenCaso(boFlg);
			// Persists the copied fields and the four new flags in one update after the children
			// have been rebuilt.
			pCenmanEmMaintActReaded.update(conn);
		}
	}

	/**
	 * Removes every period, measure, counter and case row whose ID_PLANTILLA equals the given id,
	 * so the generators can insert fresh rows without leaving older ones behind.
	 */
	static void deleteRelationatedDataTable(Connection conn,
			Long loIdAccionMto) throws GcgcCorruptedRegisterException, SQLException
	{
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
		CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
		CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = null;
		Vector vec_CenmanPeriodica = new Vector();
		Vector vec_CenmanMedida = new Vector();
		Vector vec_CenmanContador = new Vector();
		Vector vec_CenmanCaso = new Vector();
		// The id is numeric and is joined in unquoted, e.g. ID_PLANTILLA=42. All four searches
		// finish before any delete starts.
		vec_CenmanPeriodica=CenmanEmPlantGenPeriod.search(conn,
				"ID_PLANTILLA"+"="+loIdAccionMto.longValue(),
				"");
		vec_CenmanMedida = CenmanEmPlantGenMedida.search(conn,
				"ID_PLANTILLA"+"="+loIdAccionMto.longValue(),
				"");
		vec_CenmanContador = CenmanEmPlantGenContador.search(conn,
				"ID_PLANTILLA"+"="+loIdAccionMto.longValue(),
				"");
		vec_CenmanCaso = CenmanEmPlantGenCaso.search(conn,
				"ID_PLANTILLA"+"="+loIdAccionMto.longValue(),
				"");
		// An empty result skips its loop, so a template with no children of a kind is left as it
		// is.
		if(vec_CenmanPeriodica.size() > 0){
			for(int int_cont = 0; int_cont < vec_CenmanPeriodica.size(); int_cont++){
				pCenmanEmPlantGenPeriod = (CenmanEmPlantGenPeriod) vec_CenmanPeriodica.elementAt(int_cont);
				pCenmanEmPlantGenPeriod.delete(conn);
			}
		}
		if(vec_CenmanMedida!= null && vec_CenmanMedida.size() > 0){
			for(int int_cont = 0; int_cont < vec_CenmanMedida.size(); int_cont++){
				pCenmanEmPlantGenMedida = (CenmanEmPlantGenMedida) vec_CenmanMedida.elementAt(int_cont);
				pCenmanEmPlantGenMedida.delete(conn);
			}
		}
		if(vec_CenmanContador!= null && vec_CenmanContador.size() > 0){
			for(int int_cont = 0; int_cont < vec_CenmanContador.size(); int_cont++){
				pCenmanEmPlantGenContador = (CenmanEmPlantGenContador) vec_CenmanContador.elementAt(int_cont);
				pCenmanEmPlantGenContador.delete(conn);
			}
		}
		
		if(vec_CenmanCaso!= null && vec_CenmanCaso.size() > 0){
			for(int int_cont = 0; int_cont < vec_CenmanCaso.size(); int_cont++){
				pCenmanEmPlantGenCaso = (CenmanEmPlantGenCaso) vec_CenmanCaso.elementAt(int_cont);
				pCenmanEmPlantGenCaso.delete(conn);
			}
		}	
				
	}

	/**
	 * Inserts a period generation row for the template only when the request holds exactly one
	 * Periodica entry and returns true. A count of 0, or of more than 1, inserts nothing and
	 * returns false, and because the old rows were already deleted the template then has no period
	 * row.
	 */
	static boolean updateGenPeriodData(Long loIdAccionMto, ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle, Connection conn, java.util.Date dateFecVencimiento) throws InvalidRequest,
			BusinessRuleException, SQLException 
	{
		boolean boIsPeriodica = false;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Periodica cenmanEmAcMtoGenPeriodica = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();
		if (nElementSize == 1)
		{
			boIsPeriodica = true;
			cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodica(0);
			//Variables
			CenmanEmPlantillaUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmPlantillaUpdate();
			// The fully qualified class name is stored as the update program on every row this
			// method writes.
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass().getName();

			java.util.Date dateFecReferencia = cenmanEmAcMtoGenPeriodica.getFecReferencia();
			String strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo();
			java.util.Date dateFecProxGen = cenmanEmAcMtoGenPeriodica.getFecProxGen();
			Long loCanPeriodo = cenmanEmAcMtoGenPeriodica.getCanPeriodo();
			Long loValIntInhiPeriod = cenmanEmAcMtoGenPeriodica.getValIntInhi();

			// Date.after is strict, so a next date equal to the expiry date is accepted. A
			// null expiry date imposes no limit on the next date.
			if ((dateFecProxGen!=null) && (dateFecVencimiento!=null) && (dateFecProxGen.after(dateFecVencimiento)))
			{
				// Example: a next generation date of 10 March with an expiry date of 9 March
				// throws here, before any row is built, with code -100 and the localized message.
				throw new BusinessRuleException(resourceBundle.getString("ErrorPlantFecProxFecVencInc"),-100);
			}
		
			// Se valida la variable Intervalo de inhibición para periodica
			// No tiene que ser negativo
			if ((loValIntInhiPeriod!=null)&&(loValIntInhiPeriod<0))
			{
				// Only negative values are rejected: -1 throws, while 0 and null pass, and null is
				// stored as a database null below.
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhPerInc"),-100);
			}

			CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
			pCenmanEmPlantGenPeriod.setIdPlantilla(loIdAccionMto);
			// The create and update stamps both take the current time, reduced to a java.sql.Date.
			pCenmanEmPlantGenPeriod.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantGenPeriod.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantGenPeriod.setUpdateUser(strUserId);
			pCenmanEmPlantGenPeriod.setUpdateProgram(STRCLASSNAME);

			// Each optional request value is written either as an explicit database null through
			// its setNull method or converted and set, so no column keeps a default by accident.
			if(null==dateFecReferencia)
			{
				pCenmanEmPlantGenPeriod.setNullFecReferencia();
			}
			else
			{
				pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(dateFecReferencia.getTime()));
			}
			if(null==strUndPeriodo)
			{
				pCenmanEmPlantGenPeriod.setNullUndPeriodo();
			}
			else
			{
				pCenmanEmPlantGenPeriod.setUndPeriodo(strUndPeriodo);
			}
			if(null==dateFecProxGen)
			{
				pCenmanEmPlantGenPeriod.setNullFecProxGen();
			}
			else
			{
				pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(dateFecProxGen.getTime()));
			}
			if(null==loCanPeriodo)
			{
				pCenmanEmPlantGenPeriod.setNullCanPeriodo();
			}
			else
			{
				pCenmanEmPlantGenPeriod.setCanPeriodo(loCanPeriodo);
			}
			if(null==loValIntInhiPeriod)
			{
				pCenmanEmPlantGenPeriod.setNullValIntInhi();
			}
			else
			{
				pCenmanEmPlantGenPeriod.setValIntInhi(loValIntInhiPeriod);
			}
			// The row is inserted only after both checks have passed; a failed check therefore
			// inserts nothing for this kind.
			pCenmanEmPlantGenPeriod.insert(conn);
		}
		else
		{
			boIsPeriodica = false;
		}
		return boIsPeriodica;
	}

	/**
	 * Inserts a measure generation row under the same exactly-one-entry rule as the period
	 * generator and returns whether it did so.
	 */
	static boolean updateGenMedidaData(Long loIdAccionMto, ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId,  ResourceBundle resourceBundle, Connection conn, java.util.Date dateFecVencimiento) throws SQLException, InvalidRequest,
			BusinessRuleException
	{
		boolean boIsMedida = false;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Medida cenmanEmAcMtoGenMedida = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getMedidaCount();
		if (nElementSize == 1)
		{
			boIsMedida = true;
			cenmanEmAcMtoGenMedida = cenmanEmAccionMantenimientoUpdateGlobal.getMedida(0);

			//		Variables
			CenmanEmPlantillaUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmPlantillaUpdate();
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass().getName();

			java.util.Date dateFecProxGenMedidas = cenmanEmAcMtoGenMedida.getFecProxGen();
			String strOperador = cenmanEmAcMtoGenMedida.getOperador();
			Long loCodMedida = cenmanEmAcMtoGenMedida.getCodMedida();
			Double doValReferenciaMed = cenmanEmAcMtoGenMedida.getValReferencia();
			
			// Equal dates pass, and a null expiry date imposes no limit on the next date.
			if ((dateFecProxGenMedidas!=null)&&(dateFecVencimiento!=null)&&(dateFecProxGenMedidas.after(dateFecVencimiento)))
			{
				// The limit check is the same as for period data but reports the
				// ErrorPlantProxVenc message.
				throw new BusinessRuleException(resourceBundle.getString("ErrorPlantProxVenc"),-100);
			}
			
			CenmanEmPlantGenMedida pCenmanEmAcMtoGenMedida = new CenmanEmPlantGenMedida();
			pCenmanEmAcMtoGenMedida.setIdPlantilla(loIdAccionMto);
			pCenmanEmAcMtoGenMedida.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmAcMtoGenMedida.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmAcMtoGenMedida.setUpdateUser(strUserId);
			pCenmanEmAcMtoGenMedida.setUpdateProgram(STRCLASSNAME);

			if(null==dateFecProxGenMedidas)
			{
				pCenmanEmAcMtoGenMedida.setNullFecProxGen();
			}
			else
			{
				pCenmanEmAcMtoGenMedida. setFecProxGen(new java.sql.Date(dateFecProxGenMedidas.getTime()));
			}
			if(null==strOperador)
			{
				pCenmanEmAcMtoGenMedida.setNullOperador();
			}
			else
			{
				pCenmanEmAcMtoGenMedida.setOperador(strOperador);
			}
			if(null==loCodMedida)
			{
				pCenmanEmAcMtoGenMedida.setNullCodMedida();
			}
			else
			{
				pCenmanEmAcMtoGenMedida.setCodMedida(loCodMedida);
			}
			// Unlike the other optional values, a missing reference value is not stored as null;
			// it is written as 0.0 through setValMedida, which is also the setter that receives
			// the request's reference value.
			if(null==doValReferenciaMed)
			{
				pCenmanEmAcMtoGenMedida.setValMedida(0.0);
			}
			else
			{
				pCenmanEmAcMtoGenMedida.setValMedida(doValReferenciaMed);
			}
			pCenmanEmAcMtoGenMedida.insert(conn);
		}
		else
		{
			boIsMedida = false;
		}
		return boIsMedida;
	}

	/**
	 * Inserts a counter generation row when the request holds exactly one Contador entry. When a
	 * daily meter increase is supplied, it also writes that value onto the counter rows of the
	 * other templates that use the same counter.
	 */
	static boolean updateGenContadorData(Long loIdAccionMto, ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle, Connection conn) throws InvalidRequest,
			BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		boolean boIsContador = false;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Contador cenmanEmAcMtoGenContador = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getContadorCount();
		if (nElementSize==1)
		{
			boIsContador = true;
			cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoUpdateGlobal.getContador(0);

			//		Variables
			CenmanEmPlantillaUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmPlantillaUpdate();
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass().getName();

			Double doValIntervalo = cenmanEmAcMtoGenContador.getValIntervalo();
			Double doValProxGen = cenmanEmAcMtoGenContador.getValProxGen();
			Double doValUltGen = cenmanEmAcMtoGenContador.getValUltGen();
			Long loCodContador = cenmanEmAcMtoGenContador.getCodContador();
			Long loValIntInhiCont = cenmanEmAcMtoGenContador.getValIntInhi();
			Double doValReferencia = cenmanEmAcMtoGenContador.getValReferencia();
			Double doDailyMeter = cenmanEmAcMtoGenContador.getDailyMeterIncrease();
		
			// Se valida la variable Intervalo de inhibición para contador
			// No tiene que ser negativo
			if ((loValIntInhiCont!=null)&&(loValIntInhiCont<0))
			{
				// Negative inhibition intervals are refused before any row is built or any other
				// template is updated.
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhContInc"),-100);
			}
			CenmanEmPlantGenContador pCenmanEmPlantGenContador = new CenmanEmPlantGenContador();
			pCenmanEmPlantGenContador.setIdPlantilla(loIdAccionMto);
			pCenmanEmPlantGenContador.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantGenContador.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantGenContador.setUpdateUser(strUserId);
			pCenmanEmPlantGenContador.setUpdateProgram(STRCLASSNAME);

			if(null==doValIntervalo)
			{
				pCenmanEmPlantGenContador.setNullValIntervalo();
			}
			else
			{
				pCenmanEmPlantGenContador.setValIntervalo(doValIntervalo);
			}
			if(null==doValProxGen)
			{
				pCenmanEmPlantGenContador.setNullValProxGen();
			}
			else
			{
				pCenmanEmPlantGenContador.setValProxGen(doValProxGen);
			}
			if(null==doValUltGen)
			{
				pCenmanEmPlantGenContador.setNullValUltGen();
			}
			else
			{
				pCenmanEmPlantGenContador.setValUltGen(doValUltGen);
			}
			if(null==loCodContador)
			{
				pCenmanEmPlantGenContador.setNullCodContador();
			}
			else
			{
				pCenmanEmPlantGenContador.setCodContador(loCodContador);
			}
			
			if(null==loValIntInhiCont)
			{
				pCenmanEmPlantGenContador.setNullValIntInhi();
			}
			else
			{
				pCenmanEmPlantGenContador.setValIntInhi(loValIntInhiCont);
			}
			if(null==doValReferencia)
			{
				pCenmanEmPlantGenContador.setNullValReferencia();
			}
			else
			{
				pCenmanEmPlantGenContador.setValReferencia(doValReferencia);
			}
			if(null==doDailyMeter)
			{
				pCenmanEmPlantGenContador.setNullDailyMeterIncrease();
			}
			else
			{
				// The daily meter value is set on the new row and then pushed to the other
				// templates that share its counter.
				pCenmanEmPlantGenContador.setDailyMeterIncrease(doDailyMeter);
				// Si se actualiza el dailyMeter también se debe actualizar el resto de AM asociados a un mismo contador
				List vAmCont = CenmanEmPlantGenContador.search(conn,
								"COD_CONTADOR = "+pCenmanEmPlantGenContador.getCodContador()+
								" AND ID_PLANTILLA <> "+pCenmanEmPlantGenContador.getIdPlantilla(), null);
				
				if (vAmCont != null && vAmCont.size()>0)
				{
					Log.getInstance().info("Se van a actualizar "+vAmCont.size()+" AM por contador para actualizar el Daily Meter.");
					long TAM_CONT = vAmCont.size();
					CenmanEmPlantGenContador pGenContTmp = null;
					for (int i=0; i<TAM_CONT; i++)
					{
						pGenContTmp = (CenmanEmPlantGenContador) vAmCont.get(i);
						pGenContTmp.setDailyMeterIncrease(doDailyMeter);
						pGenContTmp.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
						pGenContTmp.setUpdateUser(strUserId);
						pGenContTmp.setUpdateProgram(STRCLASSNAME);
						// Each matching row keeps its other values; only the daily meter and the
						// update stamps change.
						pGenContTmp.update(conn);
					}
				}
			}
			// The new row is inserted after the other templates have been updated, so a failure
			// there leaves this template with no counter row on the connection.
			pCenmanEmPlantGenContador.insert(conn);
		}
		else
		{
			boIsContador = false;
		}
		return boIsContador;
	}

	/**
	 * Inserts a case generation row when the request holds exactly one Caso entry and returns
	 * whether it did so.
	 */
	static boolean updateGenCasoData(Long loIdAccionMto, ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle, Connection conn) throws InvalidRequest,
			BusinessRuleException, SQLException {
		boolean boIsCaso = false;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Caso cenmanEmAcMtoGenCaso = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getCasoCount();
		if(nElementSize==1)
		{
			boIsCaso = true;
			cenmanEmAcMtoGenCaso=cenmanEmAccionMantenimientoUpdateGlobal.getCaso(0);

			//		Variables
			CenmanEmPlantillaUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmPlantillaUpdate();
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass().getName();

			Double doValActualCaso = cenmanEmAcMtoGenCaso.getValActual();
			String strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
			Double doValGenCaso = cenmanEmAcMtoGenCaso.getValGen();
		
			// Se valida la variable Valor Actual de caso
			// No tiene que ser negativo
			if ((doValActualCaso!=null)&&(doValActualCaso<0))
			{
				// A current value below 0 is refused, while 0 is accepted.
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionValActualInc"),-100);
			}
        
			// Se valida la variable Valor Generación de caso
			// No tiene que ser negativo o cero
			if ((doValGenCaso!=null)&&(doValGenCaso<=0))
			{
				// The generation value must be strictly positive: 0 and -2 throw, 0.5 passes, and
				// null skips the check and is stored as null.
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionValGenInc"),-100);
			}
			CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = new CenmanEmPlantGenCaso();
			pCenmanEmPlantGenCaso.setIdPlantilla(loIdAccionMto);
			pCenmanEmPlantGenCaso.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantGenCaso.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantGenCaso.setUpdateUser(strUserId);
			pCenmanEmPlantGenCaso.setUpdateProgram(STRCLASSNAME);

			if(null==doValActualCaso)
			{
				pCenmanEmPlantGenCaso.setNullValActual();
			}
			else
			{
				pCenmanEmPlantGenCaso.setValActual(doValActualCaso);
			}
			if(null==strCodCaso)
			{
				pCenmanEmPlantGenCaso.setNullCodCaso();
			}
			else
			{
				pCenmanEmPlantGenCaso.setCodCaso(strCodCaso);
			}
			if(null==doValGenCaso)
			{
				pCenmanEmPlantGenCaso.setNullValGen();
			}
			else
			{
				pCenmanEmPlantGenCaso.setValGen(doValGenCaso);
			}
			pCenmanEmPlantGenCaso.insert(conn);
		}
		else
		{
			boIsCaso = false;
		}
		return boIsCaso;
	}

	/**
	 * Turns any value into SQL text and doubles each single quote, so A'B becomes A''B. A null
	 * value becomes the text null through String.valueOf.
	 */
	private static String escapeLiteral(Object value)
	{
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Copies a fixed set of fields from the source template onto the row read from the database,
	 * mirroring each field's null state through its isNull and setNull methods. Fields not listed
	 * here keep the values read from the database. The row is only changed in memory;
	 * updateAssociated performs the update.
	 */
	private static void updateData(CenmanEmPlantillas pCenmanEmPlantilla, CenmanEmPlantillas pCenmanEmPlantillaReaded,
			String strUserId) 
	{
		CenmanEmPlantillaUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmPlantillaUpdate();
		String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass().getName();
		// The update stamps take the current time, user and class name.
		pCenmanEmPlantillaReaded.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmPlantillaReaded.setUpdateUser(strUserId);
		pCenmanEmPlantillaReaded.setUpdateProgram(STRCLASSNAME);
		// The create user is also overwritten with the current user, not kept from the stored row.
		pCenmanEmPlantillaReaded.setCreateUser(strUserId);

		if(pCenmanEmPlantilla.isNullIdSecuencialInventario())
		{
			pCenmanEmPlantillaReaded.setNullIdSecuencialInventario();
		}
		else
		{
			pCenmanEmPlantillaReaded.setIdSecuencialInventario(pCenmanEmPlantilla.getIdSecuencialInventario());
		}
		if(pCenmanEmPlantilla.isNullIdSecuencialElementos())
		{
			pCenmanEmPlantillaReaded.setNullIdSecuencialElementos();
		}
		else
		{
			pCenmanEmPlantillaReaded.setIdSecuencialElementos(pCenmanEmPlantilla.getIdSecuencialElementos());
		}
		if(pCenmanEmPlantilla.isNullIdAgrupacion())
		{
			pCenmanEmPlantillaReaded.setNullIdAgrupacion();
		}
		else
		{
			pCenmanEmPlantillaReaded.setIdAgrupacion(pCenmanEmPlantilla.getIdAgrupacion());
		}
		if(pCenmanEmPlantilla.isNullFlgFisicoFunc())
		{
			pCenmanEmPlantillaReaded.setNullFlgFisicoFunc();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFlgFisicoFunc(pCenmanEmPlantilla.getFlgFisicoFunc());
		}
		if(pCenmanEmPlantilla.isNullFecEntVigor())
		{
			pCenmanEmPlantillaReaded.setNullFecEntVigor();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFecEntVigor(pCenmanEmPlantilla.getFecEntVigor());
		}
		if(pCenmanEmPlantilla.isNullFecVencimiento())
		{
			pCenmanEmPlantillaReaded.setNullFecVencimiento();
		}
		else
		{
			// The expiry date copied here is the limit used later by the period and measure
			// next-date checks.
			pCenmanEmPlantillaReaded.setFecVencimiento(pCenmanEmPlantilla.getFecVencimiento());
		}
		if(pCenmanEmPlantilla.isNullCodCondicOp())
		{
			pCenmanEmPlantillaReaded.setNullCodCondicOp();
		}
		else
		{
			pCenmanEmPlantillaReaded.setCodCondicOp(pCenmanEmPlantilla.getCodCondicOp());
		}
		if(pCenmanEmPlantilla.isNullIdCondicGen())
		{
			pCenmanEmPlantillaReaded.setNullIdCondicGen();
		}
		else
		{
			pCenmanEmPlantillaReaded.setIdCondicGen(pCenmanEmPlantilla.getIdCondicGen());
		}
		if(pCenmanEmPlantilla.isNullCodPrioridad())
		{
			pCenmanEmPlantillaReaded.setNullCodPrioridad();
		}
		else
		{
			pCenmanEmPlantillaReaded.setCodPrioridad(pCenmanEmPlantilla.getCodPrioridad());
		}
		if(pCenmanEmPlantilla.isNullIdTipoTbjo())
		{
			pCenmanEmPlantillaReaded.setNullIdTipoTbjo();
		}
		else
		{
			pCenmanEmPlantillaReaded.setIdTipoTbjo(pCenmanEmPlantilla.getIdTipoTbjo());
		}
		if(pCenmanEmPlantilla.isNullTipoActualiz())
		{
			pCenmanEmPlantillaReaded.setNullTipoActualiz();
		}
		else
		{
			pCenmanEmPlantillaReaded.setTipoActualiz(pCenmanEmPlantilla.getTipoActualiz());
		}
		// These four flags are copied here but are replaced in updateAssociated by the results of
		// the generators.
		if(pCenmanEmPlantilla.isNullFlgGenPeriod())
		{
			pCenmanEmPlantillaReaded.setNullFlgGenPeriod();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFlgGenPeriod(pCenmanEmPlantilla.getFlgGenPeriod());
		}
		if(pCenmanEmPlantilla.isNullFlgGenMedida())
		{
			pCenmanEmPlantillaReaded.setNullFlgGenMedida();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFlgGenMedida(pCenmanEmPlantilla.getFlgGenMedida());
		}
		if(pCenmanEmPlantilla.isNullFlgGenContad())
		{
			pCenmanEmPlantillaReaded.setNullFlgGenContad();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFlgGenContad(pCenmanEmPlantilla.getFlgGenContad());
		}
		if(pCenmanEmPlantilla.isNullFlgGenCaso())
		{
			pCenmanEmPlantillaReaded.setNullFlgGenCaso();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFlgGenCaso(pCenmanEmPlantilla.getFlgGenCaso());
		}

		if(pCenmanEmPlantilla.isNullDiasAdelanto())
		{
			pCenmanEmPlantillaReaded.setNullDiasAdelanto();
		}
		else
		{
			pCenmanEmPlantillaReaded.setDiasAdelanto(pCenmanEmPlantilla.getDiasAdelanto());
		}
		
		if(pCenmanEmPlantilla.isNullFecLimiteGen())
		{
			pCenmanEmPlantillaReaded.setNullFecLimiteGen();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFecLimiteGen(pCenmanEmPlantilla.getFecLimiteGen());
		}			
		
		// The next generation date is copied last; like every field above it is taken as the
		// source holds it, with no check against the expiry date at this step.
		if(pCenmanEmPlantilla.isNullFecProximaGen())
		{
			pCenmanEmPlantillaReaded.setNullFecProximaGen();
		}
		else
		{
			pCenmanEmPlantillaReaded.setFecProximaGen(pCenmanEmPlantilla.getFecProximaGen());
		}	


	}




}
