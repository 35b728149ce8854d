/*
 * Moves each requested round out of a PDA waiting reason and records the change, committing all
 * rounds together at the end. executeBusinessImpl reads each round and rejects it unless its state
 * is the waiting state and its reason is one of two PDA waiting reasons. When the installation
 * parameter checked by checkInstalationParamRecoveredRound is enabled and the reason is the
 * download one, it also marks one pending download as recovered. It then inserts a state-history
 * row, updates the round and optionally writes a look-book entry. executeBusiness turns every
 * failure into a CenBusinessRuleException with code -100 through treatException or
 * Exception_helper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanReturnStateOTRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanReturnStateOTResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanReturnStateOTResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Recuperamos una ROnda anterior
 */

public class CenManEmRoundReturnPreviousState extends CenManStandardService
{

	/**
	 * Bundle key for request and result errors, and for a round with no pending download left to
	 * recover.
	 */
	private static final String _NOT_RECOVERED_ROUND = "ErrorNotRecoveredRound";
	/**
	 * Bundle key for a round that is not waiting with a PDA reason; corrupted-register errors also
	 * report it.
	 */
	private static final String _NOT_CORRECT_STATUS = "ErrModCamEstRonda";
	private static final int _INPUT = 0;
	/**
	 * Bundle key used for every SQLException, both here and in the parameter lookup.
	 */
	private static final String _ACCESS_ERROR = "AccessBBDD";
	/**
	 * Company sequence id fixed into the installation-parameter query.
	 */
	private static final long _ID_SEC_EMP = 1;



	/**
	 * Every caught type is logged and rethrown as CenBusinessRuleException with code -100.
	 */
	protected void executeBusiness(ExecuteObject po_Xeo) throws CenBusinessRuleException
	{
		// Only the listed checked types are caught; unchecked exceptions such as a failed cast
		// pass through unchanged.
		try
		{
			executeBusinessImpl(po_Xeo);

		}
		catch (InvalidResult l_erro)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
			treatException(l_erro, _NOT_RECOVERED_ROUND, po_Xeo.getBundle());

		}
		catch (MissingMandatoryFieldException l_erro)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
			treatException(l_erro, _NOT_RECOVERED_ROUND, po_Xeo.getBundle());

		}
		catch (InvalidValueFormatException l_erro)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
			treatException(l_erro, _NOT_RECOVERED_ROUND, po_Xeo.getBundle());

		}
		catch (SQLException l_erro)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
			treatException(l_erro, _ACCESS_ERROR, po_Xeo.getBundle());

		}
		catch (InvalidRequest l_erro)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
			treatException(l_erro, _NOT_RECOVERED_ROUND, po_Xeo.getBundle());

		}
		catch (GcgcCorruptedRegisterException l_erro)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
			// Reads the message through the ExecuteObject's getBundleValue rather than
			// treatException, then converts the exception with the status key.
			String l_mensaje = String_helper.format(po_Xeo.getBundleValue(_NOT_CORRECT_STATUS),_INPUT);
			throw Exception_helper.convertToCenBusinessRuleException(l_erro, -100,_NOT_CORRECT_STATUS,l_mensaje);
		}
		catch (BusinessRuleException l_erro)
		{
		Log.getInstance().error(Exception_helper.getStackTrace(l_erro));
		// No bundle lookup: the original error code, as a string, becomes the key and its
		// description becomes the message.
		throw Exception_helper.convertToCenBusinessRuleException(l_erro,-100,String.valueOf(l_erro.getErrorCode()),l_erro.getErrorDescription());
		}

	}

	/**
	 * Any exception leaves the method before the commit, so no round in the request is committed
	 * by this call.
	 */
	private void executeBusinessImpl(ExecuteObject po_Xeo) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
	{

		// The request must be this DOM implementation; any other type fails the cast before
		// validation.
		CenmanReturnStateOTRequestDOMImpl lo_rq = (CenmanReturnStateOTRequestDOMImpl)po_Xeo.getRequest();
		// One result object serves the whole loop, so each round overwrites the last; the caller
		// sees only the final round's values.
		ICenmanReturnStateOTResult lo_rs = new CenmanReturnStateOTResultDOMImpl();
		/* validar el regitsro a niveles de cmpo */
		lo_rq.validateMandatoryFields();
		// A single history object is reused, and newId gives each insert a fresh id.
		CenmanEmRondaEstados l_rondaEstados = new CenmanEmRondaEstados();
		int l_numRegs = lo_rq.getIdOtCount();

		for (int l_cont = 0; l_cont < l_numRegs; l_cont ++)
		{
			Long l_idRonda = lo_rq.getIdOt(l_cont);
			boolean l_continuar = false;
			String estado =null;
			/* metemos el id de registro */
			CenmanEmRondas l_Rondas = CenmanEmRondas.read(po_Xeo.getConnection(),l_idRonda);
			// treatException always throws, so when this test fails the round, and the whole
			// request, is abandoned. Past this point l_continuar is always true.
			if(l_Rondas.getCodEstado().equals(CenManShared.getManOtEstadoEspera()) && (l_Rondas.getCodMotivo().equals(CenManShared.getMotivoEsperaDescPDA())|| l_Rondas.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA())))
					l_continuar=true;
			else
				treatException(null,_NOT_CORRECT_STATUS,po_Xeo.getBundle());
			//Recuperamos la descarga de la ronda en espera
			if((checkInstalationParamRecoveredRound(po_Xeo)) && (l_Rondas.getCodMotivo().equals(CenManShared.getMotivoEsperaDescPDA())) && (l_continuar == true))
			{
				Boolean l_findPDA = Boolean.FALSE;
				Long userID = null;
				// The setting only picks which user id is logged. A value of "1" logs the
				// responsible person, anything else logs the PDA user.
				if(("1").equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile")))
					userID = l_Rondas.getIdResponsable();
				else
					userID = l_Rondas.getCodUsuarioPda();
				 //Buscamos las descargas no recuperadas para esa ronda (id_Ronda = l_idRonda)
				Vector l_boeckRondaDescargas = CenmanEmRondaDescargas.search(po_Xeo.getConnection(), "ID_RONDA = " + l_idRonda + " AND COD_ESTADO <> '" + CenManShared.getManStateRecoveredRound() + "'",null);
				//Si hay, recuperamos la primera de ellas
				if(!l_boeckRondaDescargas.isEmpty())
				{
					// Only the first non-recovered download is marked; any others for the same
					// round keep their state.
					CenmanEmRondaDescargas l_RondaDescargas = (CenmanEmRondaDescargas)l_boeckRondaDescargas.get(0);
					l_RondaDescargas.setCodEstado(CenManShared.getManStateRecoveredRound());
					l_findPDA = Boolean.TRUE;
					Log.getInstance().info("Ronda "+l_idRonda+" recuperada por el usuario: "+userID);
					l_RondaDescargas.update(po_Xeo.getConnection());
				}
				 // l_findPDA is still false only when the search found no pending downloads.
				 if(!l_findPDA)
				{
					//Si no hemos encontrado ninguna descarga, devolvemos un error.(la ronda ya ha sido recuperada por algún usuario).
					Log.getInstance().info("No se puede recuperar la ronda "+l_idRonda+" porque ya ha sido recuperada por "+userID);
					// Throws, so the round keeps its waiting reason and no history row is written.
					treatException(null,_NOT_RECOVERED_ROUND,po_Xeo.getBundle());
				}
			}
			// The state stays the waiting state; only the reason changes, to the PDA-recovered
			// reason.
			estado = CenManShared.getManOtEstadoEspera();
			l_rondaEstados.newId(po_Xeo.getConnection());
			l_rondaEstados.setCreateDate(new Date(new java.util.Date().getTime()));			
			l_rondaEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
			// The requesting user's id is stored as both the update user and the responsible
			// person.
			l_rondaEstados.setUpdateUser(String.valueOf(lo_rq.getUser().getId()));
			l_rondaEstados.setUpdateProgram(this.getClass().getName());
			l_rondaEstados.setCodResponsable(String.valueOf(lo_rq.getUser().getId()));
			l_rondaEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
			l_rondaEstados.setIdRonda(l_idRonda);
			l_rondaEstados.setCodMotivo(CenManShared.getMotivoRecuperadoPDA());
			l_rondaEstados.setCodEstado(estado);
			l_rondaEstados.insert(po_Xeo.getConnection());

			l_Rondas.setCodEstado(estado);
			l_Rondas.setCodMotivo(CenManShared.getMotivoRecuperadoPDA());
			// Clearing the PDA user detaches the round from the device it was assigned to.
			l_Rondas.setNullCodUsuarioPda();
			l_Rondas.setUpdateDate(new Date(new java.util.Date().getTime()));
			l_Rondas.setUpdateUser(String.valueOf(lo_rq.getUser().getId()));
			l_Rondas.setUpdateProgram(this.getClass().getName());
			l_Rondas.update(po_Xeo.getConnection());

			/* Interfaz LOOK BOOK */
			if(CenManVerifications.checkParametrizationInstalation(po_Xeo.getConnection(),po_Xeo.getBundle(),CenManShared.getManIntegracionOPMTRondas()))
			CenManEmRondaHelper.insertLookBook(po_Xeo, l_Rondas, estado);

			/* Setiar los resultados */
			lo_rs.setIdOt(l_idRonda);
			lo_rs.setEstadoOt(estado);
			// Read after update(), so it carries whatever lock value the update left on the round
			// object.
			lo_rs.setOptimistLock(new Long(l_Rondas.getOptimistLock()));
			lo_rs.setMotivoEspera(l_Rondas.getCodMotivo());
		}
		// getResult later casts this stored object back to the result interface.
		po_Xeo.setBusinessObject(lo_rs);
		// One commit covers every round processed in the loop.
		po_Xeo.commit();
	}



	protected Result getResult(ExecuteObject po_Xeo) throws CenBusinessRuleException
	{
		return (ICenmanReturnStateOTResult) po_Xeo.getBusinessObject();
	}
	/**
	 * Trata las Exception
	 *
	 * @param pe_ex
	 * @param ps_KEYERR
	 * @param po_bundle
	 * @throws CenBusinessRuleException
	 */
	private static void treatException(Exception pe_ex, String ps_KEYERR,
			ResourceBundle po_bundle) throws CenBusinessRuleException
	{
		// The key is resolved through the given bundle; ResourceBundle.getString throws
		// MissingResourceException if the key is absent.
		String lsSTATUS_KEYERR = ps_KEYERR;
		String lsMESSAGE = String_helper.format(po_bundle
				.getString(lsSTATUS_KEYERR), _INPUT);
		// With no cause a new exception is thrown; otherwise the cause is wrapped. Either way this
		// method never returns normally.
		if (pe_ex == null)
			throw new CenBusinessRuleException(-100,
				lsSTATUS_KEYERR, lsMESSAGE);
		throw Exception_helper.convertToCenBusinessRuleException(pe_ex,
				-100, lsSTATUS_KEYERR, lsMESSAGE);
	}


	/**
	 * Returns true only when the first matching parameter row holds the enabled value. No rows, or
	 * any other value, gives false.
	 */
	public static boolean checkInstalationParamRecoveredRound(ExecuteObject po_xeo) throws CenBusinessRuleException
	{
		boolean booRetorno = Boolean.FALSE;
		CenmanParametrizacionInstalc parametroInst = null;
		try {
			// Only the first row of the result is examined.
			List lvParam = CenmanParametrizacionInstalc.search(po_xeo.getConnection(),"cod_parametro = '" + CenManShared.getManCheckRecoveredRound() + "' and id_secuencial_empresa="+_ID_SEC_EMP,null);
			if (!lvParam.isEmpty())
			{
				parametroInst = (CenmanParametrizacionInstalc) lvParam.get(0);
				if (parametroInst.getValor().equals(CenManShared.getManEnabled()))
					booRetorno = Boolean.TRUE;
			}
		} catch (SQLException sqle) {
			// treatException throws, so a database error never yields a false result.
			treatException(sqle, _ACCESS_ERROR, po_xeo.getBundle());
		}
		return booRetorno;
	}

}
