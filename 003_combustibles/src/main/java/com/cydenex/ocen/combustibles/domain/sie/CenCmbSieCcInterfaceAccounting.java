/*
 * Posts fuel accounting notes and deviation notes to an external accounting interface, either the
 * SIE/CC broker or the DIV web service, and writes the returned identifiers back onto the note
 * rows. Each doAccounting overload loads notes (by transit date range, by consumption ratio, or by
 * batch date) and splits them into runs that share one supporting document. It sends each run
 * through accounting or accountByDiv, then records the outcome with updateAccountedNotes or
 * updateDivAccNotes. doAccounting fills the shared fields _cons, _company and _sourceCenter that
 * those methods read, so it must run first. On the DIV path, each flow ends by possibly asking DIV
 * to close the Hecho Contable ids it collected.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DivRequestEndHecho;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.DIVResponseEndHecho;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOcenDIVBroker;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlConstants;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbExpresionNecesidad;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUsuarios;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * CenCmbSieCcInterfaceAccounting.
 *
 *
 * Description:
 * ============
 *
 *
 * This class solves the accounting services for Cencomat based on the SIE/CC interface
 *
 */

public class CenCmbSieCcInterfaceAccounting
{
	/**
	 * Execution id drawn from the pool sequence CENCMB_SEQ_ID_EJEC each time accountByDiv logs a
	 * missing necessity expression. It is copied onto that CencmbProcesos row as IdEjec and keeps
	 * the last value drawn for the life of this instance.
	 */
	private long lSequence;

	public String toString()
    {
            return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     *
     * Builds a CenCmbSieCcInterfaceAccounting instance
     *
     * @param conn Database connection
     * @param log Log file
     * @param profileId Current profile identifier
     * @param userName User code
     * @param userId User identifier
     * @param country Selected country
     * @param language Selected language
     * @param header Header request
     * @param errorBundle Error messages file
     *
     */

    public CenCmbSieCcInterfaceAccounting(Connection conn, Log log,
                                          long profileId, String userName,
                                          long userId, String country,
                                          String language, CenRqHeaderData header,
                                          ResourceBundle errorBundle)
    {
        // The constructor only stores references. _cons, _company and _sourceCenter stay null
        // until a doAccounting overload fills them, so the update methods and the private senders
        // read nulls if they run before any doAccounting call.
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
     *
     * Updates an input Vector elements. At the end of the processing the method
     * commits if required and finally it returns the sequence code
     *
     * @param notes Vector containing the collection of intergro transactions
     * @param data ArrayList containing the interface output
     * @param immediateCommit Immeditate commit requirement
     * @return Sequence code
     * @throws SQLException Database access or SQL problem
     * @throws BusinessRuleException Business problem
     * @throws GcgcCorruptedRegisterException Corrupted record
     *
     */

	public Long updateAccountedNotes(Vector notes, ArrayList data,
                                     boolean immediateCommit, Date _dat_fechaContable)
                                     throws SQLException,
                                            GcgcCorruptedRegisterException,
                                            BusinessRuleException
    {
		// Broker-path write-back for one supporting-document group. It stamps every note with the
		// sequence found in the interface output, then checks whether the consumption ratio of
		// those notes can be marked as sent to SIE. The connection is committed after the note
		// updates only when immediateCommit is true. The ratio flag written afterwards stays in
		// the open transaction for the caller to commit.
		_log.trace("BEGIN updateAccountedNotes");

		//Variables
		long lon_nRatiosConsumo = 0;
		Long sequence = null;
		// The broker output list carries the accounting sequence at index 3, its fourth entry. It
		// becomes a Long through its string form, so the list needs at least four entries and that
		// entry must read as a whole number; otherwise IndexOutOfBoundsException or
		// NumberFormatException leaves the method before any note is touched.
		int accSequencePos = 3;

        CencmbRatiosSieCcApuntes note = null;

        //1st part: Cencomat
        sequence = new Long(data.get(accSequencePos).toString());

        // Every note in the group receives the same sequence and, when a date is given, the same
        // accounting date. Each row is written with its own update call, so a failure partway
        // through leaves the earlier rows changed on the connection but not committed by this
        // method.
        for (int i=0; i < notes.size(); i++)
        {
            note = (CencmbRatiosSieCcApuntes)notes.get(i);
            note.setSecuenciaHecho(sequence);
            if (_dat_fechaContable != null) note.setFechaContable(_dat_fechaContable);

            // A note with a batch date becomes a reversal line (accounting gives it option R), so
            // it also gets the returned-sequence marker. The month closure queries of the transit
            // and ratio flows require SEC_HECHO_RETORNO IS NULL, so tagged rows drop out of those
            // checks.
            if (!note.isNullFechaBatch())
                note.setSecHechoRetorno(_SIE_BCK_RETURNED_SEQUENCE);

            note.setNUsuario(_userId);
            note.update(_conn);

            // Only the ratio id of the last note that carries one survives the loop. For notes on
            // ratios 10, 10 and 12 the sent-flag check below runs for ratio 12 alone. A value of
            // zero doubles as "no ratio", which skips the whole check.
            if(!note.isNullNRatiosConsumo())
                lon_nRatiosConsumo = note.getNRatiosConsumo();
        }

        if (immediateCommit)
            _conn.commit();


        if (lon_nRatiosConsumo != 0)
        {
            // A ratio id that no longer reads back as a row skips the sent-flag logic entirely,
            // with nothing logged.
            CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(_conn, lon_nRatiosConsumo);

            if (cmbRatios != null)
            {
                //Variables
                Date dat_today = new Date((new java.util.Date()).getTime());

                StringBuffer where = new StringBuffer();
                long notUpdatedNotes = 0;
                List lstNotesNotSend = null;
                List lstUupp = null;
                StringBuffer strWhereSieCcUupp = new StringBuffer();
                boolean bNotSend = false;
                CenCmbSieCcInterfaceParams params = null;

                // Interface parameters are reloaded here because the four import and port
                // operation-type codes and the consumption code compared below come from them.
                params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

            	//Calculate the company code using the plant

                CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _CMB_MODULE);
                // The user's company for the CMB module feeds the aggregation-level lookup below.
                // The code is parsed with Long.parseLong, so a non-numeric company code throws
                // NumberFormatException, after the note updates (and possibly the commit) have
                // already happened.
                long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());


                //Buscar apuntes no enviados para comprobar si hay algo habilitado para enviar a SIE.
                //Si no hay, se puede poner el ratio enviado.
                where.append(" N_RATIOS_CONSUMO = "); where.append(lon_nRatiosConsumo);
                where.append(" AND SECUENCIA_HECHO IS NULL ");
                // Pending notes are rows of the same ratio that still have no SECUENCIA_HECHO,
                // i.e. were never posted. If none remain, or none of them maps to a uupp flagged
                // for SIE sending, the ratio counts as fully sent.
                lstNotesNotSend = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");

                if (lstNotesNotSend != null)
                {
                    for (int z = 0; z < lstNotesNotSend.size(); z++)
                    {
                        CencmbRatiosSieCcApuntes noteNotSend = (CencmbRatiosSieCcApuntes) lstNotesNotSend.get(z);

                        if (noteNotSend != null)
                        {
                            //Build search condition
                            strWhereSieCcUupp.setLength(0);
                            strWhereSieCcUupp.append("COD_TIPO_OPERACION = '");
                            strWhereSieCcUupp.append(noteNotSend.getCodTipoOperacion());
                            strWhereSieCcUupp.append("'");

                            // The four import and port operation types are matched to their uupp
                            // by operation type and SIE company only. Every other type is matched
                            // by plant and fuel type, narrowed by fuel subtype when the
                            // aggregation level is 2, and by group for consumption notes.
                            if(!noteNotSend.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()) && !noteNotSend.getCodTipoOperacion().equals(params.getPortEntries())
                        	   && !noteNotSend.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()) && !noteNotSend.getCodTipoOperacion().equals(params.getPortPurchasesCoal()))
                            {
                            	strWhereSieCcUupp.append(" AND COD_CENTRAL = ");
                            	strWhereSieCcUupp.append(noteNotSend.getCodCentral());
                                strWhereSieCcUupp.append(" AND COD_TIPO_COMBUSTIBLE = ");
                                strWhereSieCcUupp.append(noteNotSend.getCodTipoCombustible());

                                //Values for the SIE company: subtype or aggregated fuel.
                                long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral (
                                								 noteNotSend.getCodTipoCombustible(),
                                								 lCodCompany,
                                								 Long.parseLong(String.valueOf(noteNotSend.getCodCentral())));

                                // Only aggregation level 2 adds the subtype filter. With any other
                                // level the match stays at fuel-type level, e.g. plant 5, fuel 3,
                                // level 1 gives COD_TIPO_OPERACION = 'x' AND COD_CENTRAL = 5 AND
                                // COD_TIPO_COMBUSTIBLE = 3.
                                if (aggrLevel == 2L)
                                {
                                    strWhereSieCcUupp.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
                                    strWhereSieCcUupp.append(noteNotSend.getCodSubtipoCombustible());
                                }

                            	if(noteNotSend.getCodTipoOperacion().equals(params.getConsumptions()))
                            	{
                            		strWhereSieCcUupp.append(" AND COD_GRUPO = ");
                            		strWhereSieCcUupp.append(noteNotSend.getCodGrupo());
                            	}
                            }
                            else
                            {
                            	// _company holds the SIE company chosen by the most recent
                            	// doAccounting call, so this branch only matches the right uupp
                            	// rows when that call has run on this instance.
                            	strWhereSieCcUupp.append(" AND COD_EMPRESA_SIE = '");
                            	strWhereSieCcUupp.append(_company);
                            	strWhereSieCcUupp.append("'");
                            }

                            //Look for the related list of uupps
                            lstUupp = CencmbSieCcUupp.search(_conn, strWhereSieCcUupp.toString(), "");

                            // Only the first uupp row returned is consulted. If it is flagged for
                            // SIE sending, that pending note still has to be posted, so the ratio
                            // must stay unsent, and break ends the scan of pending notes at the
                            // first such note.
                            if (lstUupp != null && lstUupp.size() > 0)
                            {
                                CencmbSieCcUupp objUupp = (CencmbSieCcUupp) lstUupp.get(0);

                                if (objUupp.getEnvioSie())
                                {
                                    //Activation for the uupp
                                    bNotSend = true;

                                    break;
                                }
                            }
                        }
                    }
                }

                // Reached with bNotSend false when no pending note maps to an enabled uupp.
                // Example: ratio 500 with two pending notes whose uupp rows both have EnvioSie
                // false is marked EnviadoSie = 1, with today's date as update time.
                if (!bNotSend)
                {
                	cmbRatios.setEnviadoSie(1L);
                	cmbRatios.setFecHorActExtended(dat_today);
                	cmbRatios.update(_conn);
                }
            }
        }

        _log.trace("END updateAccountedNotes");

        // The sequence is returned even for an empty notes vector, because it is read from the
        // output before the loop; in that case no ratio is checked.
        return sequence;
    }

	/**
	 * Update input Vector information (transit entries) updating
	 * information about accounting registration code for every element.
	 * At the end of the processing the method commits if required.
	 *
	 * @param notes Vector containing the collection of intergro transactions
     * @param divResponse DIV interface response
     * @param immediateCommit Immeditate commit requirement
     * @param booDesvios Notes are deviations
	 * @throws SQLException Database access or SQL problem
	 * @throws BusinessRuleException Business problem
	 * @throws GcgcCorruptedRegisterException Corrupted record
	 *
	 */

	public void updateDivAccNotes (Vector notes, DIVResponse divResponse,
                                   boolean immediateCommit, Date _dat_fechaContable,
                                   boolean booDesvios)
									throws SQLException,
                                           GcgcCorruptedRegisterException,
                                           BusinessRuleException
	{
		// DIV counterpart of updateAccountedNotes, working on apuntes or desvios rows according to
		// booDesvios. Nothing is written unless the response code equals the OK status held in
		// _cons, which doAccounting must already have loaded. A non-OK response leaves every row
		// untouched but still reaches the optional commit.
		_log.trace("BEGIN updateDivAccNotes");

		//Variables
		long lon_nRatiosConsumo = 0;
        CencmbRatiosSieCcApuntes note = null;
        CencmbRatiosSieCcDesvios noteDesvio = null;
        String idHecho = null;
        String idComponent = null;

        if (divResponse.getCode().equals(_cons.getStrStatusOk()))
        {
            idHecho = divResponse.getIdHecDiv();

            // Only the first processed component and, below, its first result are read. A response
            // with no components updates no row and leaves the ratio check skipped.
            ProcessedComponent[] procComp = divResponse.getComponents();

            if ((procComp != null) && (procComp.length > 0))
            {
                idComponent = procComp[0].getIdCompMensaje();

                Result[] result = null;

                // A null message on the first result means the posting succeeded. Any message
                // sends control to the error branch, which logs the result content at error level.
                result = procComp[0].getResults();

                //Update SIE_SEQUENCE and HECID/COMID in source tables
                if (result[0].getMessage() == null)
                {
                    // On success every note gets the same sequence, parsed with Long.parseLong
                    // from the first result's IdRefSys, plus the response's hecho id and the first
                    // component's id. A non-numeric IdRefSys throws NumberFormatException at the
                    // first note, before any row is written.
                    for (int i=0; (i < notes.size() && result != null); i++)
                    {
                        String sequence = result[0].getIdRefSys();

                        // The vector holds one row type throughout, chosen by booDesvios, and
                        // every element is cast to it; a row of the other class fails with
                        // ClassCastException.
                        if (booDesvios)
                        {
                            noteDesvio = (CencmbRatiosSieCcDesvios)notes.get(i);
                            noteDesvio.setSecuenciaHecho(Long.parseLong(sequence));
                            noteDesvio.setIdHechoContable(idHecho);
                            noteDesvio.setIdComponenteContable(idComponent);
                            if (_dat_fechaContable != null) noteDesvio.setFechaContable(_dat_fechaContable);

                            if (!noteDesvio.isNullFechaBatch())
                                noteDesvio.setSecHechoRetorno(_SIE_BCK_RETURNED_SEQUENCE);

                            noteDesvio.setNUsuario(_userId);
                            noteDesvio.update(_conn);

                            if(!noteDesvio.isNullNRatiosConsumo())
                                lon_nRatiosConsumo = noteDesvio.getNRatiosConsumo();
                        }
                        else
                        {
                            note = (CencmbRatiosSieCcApuntes)notes.get(i);
                            note.setSecuenciaHecho(Long.parseLong(sequence));
                            note.setIdHechoContable(idHecho);
                            note.setIdComponenteContable(idComponent);
                            if (_dat_fechaContable != null) note.setFechaContable(_dat_fechaContable);

                            if (!note.isNullFechaBatch())
                                note.setSecHechoRetorno(_SIE_BCK_RETURNED_SEQUENCE);

                            note.setNUsuario(_userId);
                            note.update(_conn);

                            if(!note.isNullNRatiosConsumo())
                                lon_nRatiosConsumo = note.getNRatiosConsumo();
                        }
                    }
                }
                else
                {
                    // Failure details go to the error log with the SIE company from the last
                    // doAccounting call, so the entry can be traced back to the company, hecho and
                    // component involved.
                    _log.error("------------------------------------");
                    _log.error("Error Contabilizando apuntes para:");
                    _log.error("  Empresa            : " + _company);
                    _log.error("  Hecho Contable     : " + idHecho);
                    _log.error("  Componente Contable: " + idComponent);
                    _log.error("Mensaje:");
                    _log.error(result[0].getContent());
                    _log.error("------------------------------------");

                    // After a failed posting the notes still get the hecho and component ids but
                    // no sequence, so they stay pending. accountByDiv reads these ids back from
                    // the notes, so a later attempt is sent under the same hecho and component.
                    // lon_nRatiosConsumo stays 0 on this branch, which skips the ratio check.
                    if (booDesvios)
                    {
                        for (int i=0; (i < notes.size() && result != null); i++)
                        {
                            noteDesvio = (CencmbRatiosSieCcDesvios)notes.get(i);
                            noteDesvio.setIdHechoContable(idHecho);
                            noteDesvio.setIdComponenteContable(idComponent);
                            noteDesvio.setNUsuario(_userId);
                            noteDesvio.update(_conn);
                        }
                    }
                    else
                    {
                        for (int i=0; (i < notes.size() && result != null); i++)
                        {
                            note = (CencmbRatiosSieCcApuntes)notes.get(i);
                            note.setIdHechoContable(idHecho);
                            note.setIdComponenteContable(idComponent);
                            note.setNUsuario(_userId);
                            note.update(_conn);
                        }
                    }
                }
            }
        }

        // This commit covers the note updates only. The ratio sent flag written further down
        // depends on the caller committing later.
        if (immediateCommit)
            _conn.commit();

        // The sent-flag check mirrors updateAccountedNotes and always searches
        // CencmbRatiosSieCcApuntes, even when the updated rows were deviations. For a last note on
        // ratio 77 the search condition is N_RATIOS_CONSUMO = 77 AND SECUENCIA_HECHO IS NULL.
        if (lon_nRatiosConsumo != 0)
        {
            CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(_conn, lon_nRatiosConsumo);

            if (cmbRatios != null)
            {
                //Variables
                Date datToday = new Date((new java.util.Date()).getTime());

                StringBuffer where = new StringBuffer();
                long notUpdatedNotes = 0;
                List lstNotesNotSend = null;
                List lstUupp = null;
                StringBuffer strWhereSieCcUupp = new StringBuffer();
                boolean bNotSend = false;
                CenCmbSieCcInterfaceParams params = null;

                params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

            	//Calculate the company code using the plant

                CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _CMB_MODULE);
                long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());


                //Buscar apuntes no enviados para comprobar si hay algo habilitado para enviar a SIE.
                //Si no hay, se puede poner el ratio enviado.
                where.append(" N_RATIOS_CONSUMO = "); where.append(lon_nRatiosConsumo);
                where.append(" AND SECUENCIA_HECHO IS NULL ");
                lstNotesNotSend = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");

                if (lstNotesNotSend != null)
                {
                    for (int z = 0; z < lstNotesNotSend.size(); z++)
                    {
                        CencmbRatiosSieCcApuntes noteNotSend = (CencmbRatiosSieCcApuntes) lstNotesNotSend.get(z);

                        if (noteNotSend != null)
                        {
                            //Build search condition
                            strWhereSieCcUupp.setLength(0);
                            strWhereSieCcUupp.append("COD_TIPO_OPERACION = '");
                            strWhereSieCcUupp.append(noteNotSend.getCodTipoOperacion());
                            strWhereSieCcUupp.append("'");

                            // Same matching rule as in updateAccountedNotes: import and port types
                            // by company, every other type by plant, fuel type, subtype at
                            // aggregation level 2 and, for consumptions, group.
                            if(!noteNotSend.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()) && !noteNotSend.getCodTipoOperacion().equals(params.getPortEntries())
                        	   && !noteNotSend.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()) && !noteNotSend.getCodTipoOperacion().equals(params.getPortPurchasesCoal()))
                            {
                            	strWhereSieCcUupp.append(" AND COD_CENTRAL = ");
                            	strWhereSieCcUupp.append(noteNotSend.getCodCentral());
                                strWhereSieCcUupp.append(" AND COD_TIPO_COMBUSTIBLE = ");
                                strWhereSieCcUupp.append(noteNotSend.getCodTipoCombustible());

                                //Values for the SIE company: subtype or aggregated fuel.
                                long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral (
                                								 noteNotSend.getCodTipoCombustible(),
                                								 lCodCompany,
                                								 Long.parseLong(String.valueOf(noteNotSend.getCodCentral())));

                                if (aggrLevel == 2L)
                                {
                                    strWhereSieCcUupp.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
                                    strWhereSieCcUupp.append(noteNotSend.getCodSubtipoCombustible());
                                }

                            	if(noteNotSend.getCodTipoOperacion().equals(params.getConsumptions()))
                            	{
                            		strWhereSieCcUupp.append(" AND COD_GRUPO = ");
                            		strWhereSieCcUupp.append(noteNotSend.getCodGrupo());
                            	}
                            }
                            else
                            {
                            	strWhereSieCcUupp.append(" AND COD_EMPRESA_SIE = '");
                            	strWhereSieCcUupp.append(_company);
                            	strWhereSieCcUupp.append("'");
                            }

                            //Look for the related list of uupps
                            lstUupp = CencmbSieCcUupp.search(_conn, strWhereSieCcUupp.toString(), "");

                            if (lstUupp != null && lstUupp.size() > 0)
                            {
                                CencmbSieCcUupp objUupp = (CencmbSieCcUupp) lstUupp.get(0);

                                // The first pending note whose first uupp row is still flagged for
                                // SIE sending keeps the ratio open; break ends the scan, and
                                // bNotSend then blocks the update below.
                                if (objUupp.getEnvioSie())
                                {
                                    //Activation for the uupp
                                    bNotSend = true;

                                    break;
                                }
                            }
                        }
                    }
                }

                // With no pending note needing SIE, the ratio gets flag 1 and today's date; this
                // write is not committed here.
                if (!bNotSend)
                {
                	cmbRatios.setEnviadoSie(1L);
                	cmbRatios.setFecHorActExtended(datToday);
                	cmbRatios.update(_conn);
                }
            }
        }

        _log.trace("END updateDivAccNotes");
	}

	/**
	 * Building method that does the accounting in a returning money
	 * flow of CENCOMOF.
	 *
	 * @param dateFrom Initial date
	 * @param dateTo Final date
	 * @param fechaContable Accounting date
	 * @param strCodTipoRatio Ratio type code
	 * @throws MissingMandatoryFieldException No mandatory field
	 * @throws InvalidValueFormatException Value not valid
	 * @throws InvalidRequest Request not valid
	 * @throws InvalidResult Result not valid
	 * @throws SQLException Database access or SQL problem
	 * @throws GcgcCorruptedRegisterException Corrupted record
	 * @throws BusinessRuleException Business problem
	 * @throws GcqsQuerySystemException Query problem
	 * @throws Exception Generic problem
	 *
	 */

	public void doAccounting(Date dateFrom, Date dateTo, Date fechaContable, String strCodTipoRatio)
	                         throws MissingMandatoryFieldException,
	                                InvalidValueFormatException,
	                                InvalidRequest,
	                                InvalidResult,
	                                SQLException,
	                                GcgcCorruptedRegisterException,
	                                BusinessRuleException,
	                                GcqsQuerySystemException,
	                                Exception
    {
		//Variables
		Vector notes = null;
		Vector group = new Vector();
		CenCmbSieCcInterfaceQS qs = null;
		String curSupportDoc = null;

		//Declarations
		CencmbRatiosSieCcApuntes note = null;
		ArrayList output = null;
		DIVResponse divOutput = null;

		// Get constant values from table
		_cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);

		// Transit flow. It loads the office-control constants into _cons first, because
		// accountByDiv, updateDivAccNotes and the closure step all read them. It then resolves
		// login, SIE company and source center, fetches transit notes for the date range and ratio
		// type, and posts them one supporting document at a time.
		_log.trace("BEGIN doAccounting [TRANSIT]");

        StringBuffer searchCondition = null;

		searchCondition = new StringBuffer("USER_ID = ");
		searchCondition.append(_userId);

		Vector vUsr = GcssUser.search(_conn, searchCondition.toString(), "");
		// The GCSS user row for _userId supplies the login name that is later matched as
		// UF_USUARIO. The first row is taken, so a user id with no row throws
		// ArrayIndexOutOfBoundsException before the try block.
		String ufCode = ((GcssUser)vUsr.get(0)).getLoginName();

		//Get interface parameters
        CenCmbSieCcInterfaceParams params = null;

        params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

        try
		{
			// The query helper is built with the caller's identity. The SIE company is then
			// resolved with no plant and the port-entries operation type, so a single company
			// covers every transit posted in this run.
			qs = new CenCmbSieCcInterfaceQS(_conn, _log, _errorBundle, _userId, _userName,
												   _profileId, _language, _country);


			//Get company associated to the user
			_company = qs.getSIECompanyCode(null, params.getPortEntries());

			//Extract sourceCenter
			searchCondition = new StringBuffer("UF_USUARIO = '");
			searchCondition.append(ufCode); searchCondition.append("' AND ");
			searchCondition.append(" EMPRESA_SIE = '"); searchCondition.append(_company);
			searchCondition.append("'");

			Vector users = new Vector();
			CencmbSieCcUsuarios user = null;

			// The user's row for that SIE company gives the source center. No row, or a row with a
			// null center, throws BusinessRuleException before any note is sent; the finally block
			// then only writes the END trace.
			users = CencmbSieCcUsuarios.search(_conn, searchCondition.toString(), "");

			if (users.size() > 0)
			{
				user = (CencmbSieCcUsuarios)users.get(0);

				if (!user.isNullCentroOrigen())
				{
					// The source center is zero-padded on the left to three characters: center 7
					// becomes 007, and 123 stays 123. accounting and accountByDiv copy it into
					// every line as CentroOrigen.
					_sourceCenter = isf.util.StringHelper.padLeft(Long.toString(user.getCentroOrigen()), 3, '0');
				}
				else throw new BusinessRuleException (CenCmbError.getString(_errorBundle, "ErrorUserNotAssociatedToSourceCenter"), 1L);
			}
			else throw new BusinessRuleException (CenCmbError.getString(_errorBundle, "ErrorUserNotAssociatedToSourceCenter"), 1L);


			//Get transit entries
			notes = qs.getNotesByTransit(dateFrom, dateTo, strCodTipoRatio);

			// With no transit notes nothing is posted, and the DIV closure step further down is
			// skipped as well.
			if (notes.size() > 0)
			{
				// The accounting date, not the transit dates, becomes the yyyyMMdd string used as
				// FecCont on every line. The senders also use it as the date for the
				// necessity-expression lookups and the DIV message date.
				String sRatioDate = null;

				//Accounting date as yyyyMMdd
				sRatioDate = CenCmbDate.getDateString(fechaContable, "yyyyMMdd");

				//Pick the current document's supporting document
				note = (CencmbRatiosSieCcApuntes)notes.elementAt(0);
				// Grouping assumes notes arrive ordered so that rows sharing a supporting document
				// are adjacent. A document that appears in two separate runs is posted as two
				// groups.
				curSupportDoc = note.getDocSoporte();

				//Accounting loop
				Long seq = null;
				boolean exception = false;
				String exceptionMsg = null;

				// Each pass first flushes the collected group when the document changes and then
				// adds the current note. With documents A, A, B, the group [A, A] is posted at the
				// third note and cleared; B starts a new group, which is posted after the loop.
				for (int i=0; i < notes.size(); i++)
				{
					note = (CencmbRatiosSieCcApuntes)notes.elementAt(i);

					if (!note.getDocSoporte().equals(curSupportDoc))
					{
						curSupportDoc = note.getDocSoporte();

						//Accounting operation
						exception = false;

						try
						{
							// _cons decides for the whole run whether the DIV web service or the
							// SIE/CC broker is used. The result lands in divOutput or output, and
							// the matching update method consumes it below.
							if (_cons.useDivInterface())
								divOutput = accountByDiv(qs, group, sRatioDate, false);
							else
								output = accounting(qs, group, sRatioDate);
						}
						catch(BusinessRuleException bre)
						{
							// Every failure of one group is caught and turned into a message, so
							// the loop carries on with the next supporting document instead of
							// aborting the run.
							exception = true; exceptionMsg = bre.getMessage();
						}
						catch (MissingMandatoryFieldException mmfe)
						{
							exception = true; exceptionMsg = mmfe.getMessage();
						}
						catch (InvalidValueFormatException ivfe)
						{
							exception = true; exceptionMsg = ivfe.getMessage();
						}
						catch(InvalidRequest irq)
						{
							exception = true; exceptionMsg = irq.getMessage();
						}
						catch(InvalidResult irs)
						{
							exception = true; exceptionMsg = irs.getMessage();
						}
						catch(SQLException sqle)
						{
							exception = true; exceptionMsg = sqle.getMessage();
						}
                        catch(GcgcCorruptedRegisterException cre)
                        {
        					exception = true; exceptionMsg = cre.getMessage();
        				}
                        catch(GcqsQuerySystemException qse)
                        {
                            exception = true; exceptionMsg = qse.getMessage();
                        }
                        catch(Exception e)
                        {
                            exception = true; exceptionMsg = e.getMessage();
                        }

                        // A failed posting is logged at trace level with the first note's
                        // supporting document. The group's rows are not updated, so they keep no
                        // sequence from this attempt.
                        if (exception)
                        {
							CencmbRatiosSieCcApuntes n = null;

							n = (CencmbRatiosSieCcApuntes)group.get(0);
			                String sd = n.getDocSoporte();

							_log.trace("------------------------------------");
							_log.trace("Error Contabilizando apuntes para:");
		                    _log.trace("   Empresa      : " + _company);
		                    _log.trace("   Doc. Soporte : " + sd);
		                    _log.trace("Excepción:");
		                    _log.trace(exceptionMsg);
		                    _log.trace("------------------------------------");
                        }
						else
						{
							//Update sequence code
							try
							{
								// Both update calls pass immediateCommit false, so this flow never
								// commits; the sequences and ids reach the database only when the
								// caller commits the connection. Only SQL and corrupted-register
								// failures are caught here, so a BusinessRuleException from an
								// update leaves doAccounting.
								if (_cons.useDivInterface())
									updateDivAccNotes(group, divOutput, false, fechaContable, false);
								else
									seq = updateAccountedNotes(group, output, false, fechaContable);
							}
							catch(SQLException sqle)
							{
								 exception = true; exceptionMsg = sqle.getMessage();
							}
							catch(GcgcCorruptedRegisterException cre)
							{
                                exception = true; exceptionMsg = cre.getMessage();
							}

							if (exception)
							{
								CencmbRatiosSieCcApuntes nn = null;

								nn = (CencmbRatiosSieCcApuntes)group.get(0);
				                String sd = nn.getDocSoporte();

								_log.trace("--------------------------------");
								_log.trace("Error Actualizando apuntes para:");
		                        _log.trace("   Empresa      : " + _company);
		                        _log.trace("   Doc. Soporte : " + sd);
		                        _log.trace("Excepción:");
		                        _log.trace(exceptionMsg);
		                        _log.trace("--------------------------------");
							}
						}

						//Purgue old elements
						group.clear();
					}

					// The note is added after any flush, so it always starts or extends the group
					// of its own document.
					group.add(note);
				}

				//Accounting last supporting document
				 exception = false;

				// The loop only posts a group when the document changes, so the last group is
				// still waiting here. It is never empty, because notes has at least one row.
				try
				{
					if (_cons.useDivInterface())
						divOutput = accountByDiv(qs, group, sRatioDate, false);
					else
						output = accounting(qs, group, sRatioDate);
				}
				catch(BusinessRuleException bre)
				{
					exception = true; exceptionMsg = bre.getMessage();
				}
				catch (MissingMandatoryFieldException mmfe)
				{
					exception = true; exceptionMsg = mmfe.getMessage();
				}
				catch (InvalidValueFormatException ivfe)
				{
					exception = true; exceptionMsg = ivfe.getMessage();
				}
				catch(InvalidRequest irq)
				{
					exception = true; exceptionMsg = irq.getMessage();
				}
				catch(InvalidResult irs)
				{
					exception = true; exceptionMsg = irs.getMessage();
				}
				catch(SQLException sqle)
				{
					exception = true; exceptionMsg = sqle.getMessage();
				}
                catch(GcgcCorruptedRegisterException cre)
                {
					exception = true; exceptionMsg = cre.getMessage();
				}
                catch(GcqsQuerySystemException qse)
                {
                    exception = true; exceptionMsg = qse.getMessage();
                }
                catch (Exception e)
                {
                    exception = true; exceptionMsg = e.getMessage();
                }

                // Same trace-level report as inside the loop, this time for the final supporting
                // document.
                if (exception)
                {
					CencmbRatiosSieCcApuntes n = null;

					n = (CencmbRatiosSieCcApuntes)group.get(0);
	                String sd = n.getDocSoporte();

					_log.trace("------------------------------------");
					_log.trace("Error Contabilizando apuntes para:");
                    _log.trace("   Empresa      : " + _company);
                    _log.trace("   Doc. Soporte : " + sd);
                    _log.trace("Excepción:");
                    _log.trace(exceptionMsg);
                    _log.trace("------------------------------------");
                }
				else
				{
					//Update sequence code
					try
					{
						// The final write-back follows the loop's rules: no commit, and only SQL
						// and corrupted-register failures are caught.
						if (_cons.useDivInterface())
							updateDivAccNotes(group, divOutput, false, fechaContable, false);
						else
							seq = updateAccountedNotes(group, output, false, fechaContable);
					}
					catch(SQLException sqle)
					{
					     exception = true; exceptionMsg = sqle.getMessage();
					}
					catch(GcgcCorruptedRegisterException cre)
					{
                        exception = true; exceptionMsg = cre.getMessage();
					}

					if (exception)
					{
						CencmbRatiosSieCcApuntes nn = null;

						nn = (CencmbRatiosSieCcApuntes)group.get(0);
		                String sd = nn.getDocSoporte();

						_log.trace("--------------------------------");
						_log.trace("Error Actualizando apuntes para:");
                        _log.trace("   Empresa      : " + _company);
                        _log.trace("   Doc. Soporte : " + sd);
                        _log.trace("Excepción:");
                        _log.trace(exceptionMsg);
                        _log.trace("--------------------------------");
					}
				}

				// DIV only. After posting, the code decides whether every note of the accounting
				// month is accounted for, and if so asks DIV to close all Hecho Contable ids
				// collected from those notes.
				if (_cons.useDivInterface())
				{
    				//Verify if all Hecho Contable ids have been closed.

                    //Variables
                    Vector centrals = null;
                    Vector rows = null;
                    StringBuffer where = new StringBuffer();

                    //Centrale Negotiated by SIE Company
    	            where.append(" COD_EMPRESA_SIE = '"); where.append(_company);
                    where.append("' AND ENVIO_SIE = 1 ");
                    where.append(" AND COD_CENTRAL IS NOT NULL");
                    // Plants come from the uupp rows of the current SIE company flagged ENVIO_SIE
                    // = 1 that have a plant. Each plant code is added once, so uupp rows for
                    // plants 4, 4 and 9 yield the list 4, 9.
                    rows = CencmbSieCcUupp.search(_conn, where.toString(), "");

                    if (rows.size() > 0)
                    {
                    	centrals = new Vector();

                    	for (int i=0; i < rows.size(); i++)
                    	{
                    		CencmbSieCcUupp uupp = null;

                    		uupp = (CencmbSieCcUupp) rows.get(i);

                    		if (!centrals.contains(new Long(uupp.getCodCentral())))
                    			centrals.add(new Long(uupp.getCodCentral()));
                    	}
                    }

                    if (centrals == null) centrals = new Vector();
                    // Vector.toString gives [4, 9]; dropping the first and last character leaves
                    // 4, 9 for the IN list. With no plants the list is empty, and closeHecIds
                    // starts false.
                    String strCentrals = centrals.toString();
                    strCentrals = strCentrals.substring(1, strCentrals.length() - 1);

                    //Day to control: first day of the accounting month
                    Date date = null;

                    date = fechaContable;
                    // All closure checks use the date returned by CenCmbDate.firstDay.
                    // java.sql.Date prints as yyyy-mm-dd, which is the pattern the TO_DATE
                    // conditions parse.
                    date = CenCmbDate.firstDay(date);

                    //Flag to determine if all Hecho Contable ids have been closed
                    boolean closeHecIds = centrals.size() > 0;

                    //Start process
                    //1st part: Consumptions
                    //Look for Monthly firm consumption ratios in the considered day that
                    //don't have a related Hecho Contable or Componente Contable id cannot be closed
                    where = new StringBuffer();
                    where.append(" COD_CENTRAL IN ("); where.append(strCentrals);
                    where.append(") AND ");
                    where.append(" FEC_RATIO = TO_DATE('"); where.append(date);
                    where.append("', 'YYYY-MM-DD') AND ");
                    where.append(" COD_TIPO_RATIO = '");
                    where.append(_cons.getFirmRatioId());
                    where.append("'");
                    // closeHecIds starts true only when there are plants. The firm-ratio rows
                    // found must number exactly as many as the plants, so three plants with two
                    // firm ratio rows stop the closure. The count comparison treats one firm ratio
                    // per plant and day as complete.
                    if (closeHecIds)
                        rows = CencmbRatiosConsumo.search(_conn, where.toString(), "");

                    if (rows.size() != centrals.size())
                    	closeHecIds = false;

                    //2nd part: Entries & Purchases
                    //Look for entries & purchases in the considered day
                    //that don't have a value Hecho Contable or Componente Contable id > CANNOT BE CLOSED
                    Vector hecSet = new Vector();

                    // For each plant, every entry or purchase note dated on the control day
                    // without a return marker must carry a sequence, a hecho id and a component
                    // id. Distinct hecho ids collect in hecSet, and a single incomplete note stops
                    // both loops through the closeHecIds condition.
                    for (int i=0; (i < centrals.size() && closeHecIds); i++)
                    {
                        where = new StringBuffer();
                        where.append(" COD_CENTRAL = "); where.append(((Long)centrals.get(i)).toString());
                        where.append(" AND COD_TIPO_OPERACION IN ('");
    	                where.append(params.getPlantEntries());
                        where.append("', '");
    	                where.append(params.getPlantEntriesCoalImport());
                        where.append("', '");
    	                where.append(params.getPlantPurchases());
                        where.append("', '");
    	                where.append(params.getPlantPurchasesCoalImport());
                        where.append("')");
                        where.append(" AND FECHA_RATIO = TO_DATE('"); where.append(date);
                    	where.append("', 'YYYY-MM-DD')");
                    	where.append(" AND SEC_HECHO_RETORNO IS NULL");
                    	rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
                    	if (rows.size() > 0)
                    	{
    		                note = null;
    		                for (int j=0; (j < rows.size() && closeHecIds); j++)
    		                {
    		                    note = (CencmbRatiosSieCcApuntes)rows.get(j);
    		                    if (!note.isNullSecuenciaHecho() && !note.isNullIdHechoContable() &&
    		                        !note.isNullIdComponenteContable())
    		                    {
    		                        if (!hecSet.contains(note.getIdHechoContable()))
    		                            hecSet.add(note.getIdHechoContable());
    		                    }
    		                    else closeHecIds = false; //Consumption not accounted
    		                }
                    	}
                    }

                    //3rd part: Other types of consumptions
                    for (int i=0; (i < centrals.size() && closeHecIds); i++)
                    {
                        where = new StringBuffer();
                        where.append(" COD_CENTRAL = "); where.append(((Long)centrals.get(i)).toString());
                        where.append(" AND COD_TIPO_OPERACION = '");
    	                where.append(params.getConsumptions());
                        where.append("'");
                        where.append(" AND FECHA_RATIO = TO_DATE('"); where.append(date);
                    	where.append("', 'YYYY-MM-DD')");
                    	where.append(" AND SEC_HECHO_RETORNO IS NULL");
                    	// Consumption notes of each plant go through the same completeness test
                    	// and add their hecho ids to the same set.
                    	rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
                    	if (rows.size() > 0)
                    	{
    		                note = null;
    		                for (int j=0; (j < rows.size() && closeHecIds); j++)
    		                {
    		                    note = (CencmbRatiosSieCcApuntes)rows.get(j);
    		                    if (!note.isNullSecuenciaHecho() && !note.isNullIdHechoContable() &&
    		                        !note.isNullIdComponenteContable())
    		                    {
    		                        if (!hecSet.contains(note.getIdHechoContable()))
    		                            hecSet.add(note.getIdHechoContable());
    		                    }
    		                    else closeHecIds = false; //Consumption not accounted
    		                }
                    	}
                    }

                    //4st part: International Transits
                    //Look for international transits in the considered day that
                    //don't have a value Hecho Contable or Componente Contable id > CANNOT BE CLOSED
                    if (closeHecIds)
                    {
                    	where = new StringBuffer();
                        where.append(" COD_CENTRAL IS NULL");
                        where.append(" AND COD_TIPO_OPERACION IN ('");
    	                where.append(params.getPortEntries());
                        where.append("', '");
    	                where.append(params.getPortPurchasesCoal());
                        where.append("')");
                        where.append(" AND FECHA_TRANSITOS = TO_DATE('"); where.append(date);
                    	where.append("', 'YYYY-MM-DD')");
                    	where.append(" AND SEC_HECHO_RETORNO IS NULL");
                    	// Port entries and port coal purchases have no plant, so they are selected
                    	// by operation type and FECHA_TRANSITOS on the control day. In this flow,
                    	// finding no such rows does not block closure.
                    	rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
                    	if (rows.size() > 0)
                    	{
    		                note = null;
    		                for (int j=0; (j < rows.size() && closeHecIds); j++)
    		                {
    		                    note = (CencmbRatiosSieCcApuntes)rows.get(j);
    		                    if (!note.isNullSecuenciaHecho() && !note.isNullIdHechoContable() &&
    		                        !note.isNullIdComponenteContable())
    		                    {
    		                        if (!hecSet.contains(note.getIdHechoContable()))
    		                            hecSet.add(note.getIdHechoContable());
    		                    }
    		                    else closeHecIds = false; //Transit not accounted
    		                }
                    	}
                    }

                    // Closure needs every check to pass and at least one hecho id; when all checks
                    // pass but no ids were collected, nothing is sent to DIV.
                    if (closeHecIds && hecSet.size() > 0)
                    {
                    	//Close Hecho Contable
        				//Create a String array to close hecho contable ids
        				String[] allHecDiv = new String[hecSet.size()];
        				// toArray fills the pre-sized array in the order the ids were first seen.
        				hecSet.toArray(allHecDiv);

        				//Build the Request object
        				DivRequestEndHecho endRequest = null;
        				endRequest = new DivRequestEndHecho();
        				endRequest.setHechos(allHecDiv);

        				//Create the DIV client
        				DIVClient client = null;
        				// A new DIV client is built on the endpoint configured in _cons for this
        				// single end-hecho call.
        				client = new DIVClient(_cons.getDivWsEndPoint());

        				//Create the DIV related response
        				DIVResponseEndHecho endResponse = null;
        				endResponse = new DIVResponseEndHecho();

        				endResponse = client.getEndHecho(endRequest);

        				// hecs is the bracket-stripped list used in the log lines, e.g. H1, H2 for
        				// two collected ids.
        				String hecs = hecSet.toString();
        				hecs = hecs.substring(1, hecs.length() - 1);

        				// An OK code is logged at trace level and the USV error code at error
        				// level. Any other code writes no log line, and no rows change in any
        				// case.
        				if (endResponse.getCode().equals(_cons.getStrStatusOk()))
        				{
        					StringBuffer msg = new StringBuffer();
        					msg.append("Se han cerrado los siguientes " );
        					msg.append("ID_HECHO_CONTABLE: ");
        					msg.append(hecs);
        					_log.trace(msg.toString());
        				}
        				else if (endResponse.getCode().equals(_cons.getStrStatusUsvError()))
        				{
        					StringBuffer msg = new StringBuffer();
        					msg.append("Error cerrando los siguientes " );
        					msg.append("ID_HECHO_CONTABLE: ");
        					msg.append(hecs);
        					_log.error(msg.toString());
        				}
                    }
				}
			}
		}
		finally
		{
			// The finally block only writes the END trace; exceptions from setup or from the
			// end-hecho call still reach the caller.
			_log.trace("END doAccounting [TRANSIT]");
		}
	}

	/**
	 * Building method that does the accounting in a proceeding from
	 * Confirmación de Consumos flow of CENCOMOF.
	 *
	 * @param nRatiosConsumo Considered Ratios Consumo
	 * @param fechaContable Accounting date
	 * @param lstApuntes Notes to account, or null to read those of the ratio
	 * @param apuntesDesvios Notes are deviations
	 * @throws MissingMandatoryFieldException No mandatory field
	 * @throws InvalidValueFormatException Value not valid
	 * @throws InvalidRequest Request not valid
	 * @throws InvalidResult Result not valid
	 * @throws SQLException Database access or SQL problem
	 * @throws GcgcCorruptedRegisterException Corrupted record
	 * @throws BusinessRuleException Business problem
	 * @throws GcqsQuerySystemException Query problem
	 * @throws Exception Generic problem
	 *
	 */

	public void doAccounting(long nRatiosConsumo, Date fechaContable, List lstApuntes,
                             boolean apuntesDesvios)
	                         throws MissingMandatoryFieldException,
	                                InvalidValueFormatException,
	                                InvalidRequest,
	                                InvalidResult,
	                                SQLException,
	                                GcgcCorruptedRegisterException,
	                                BusinessRuleException,
	                                GcqsQuerySystemException,
	                                Exception
    {
		//Variables
		Vector notes = null;
		Vector group = new Vector();
		CenCmbSieCcInterfaceQS qs = null;
		String nSumin = "";
		String curSupportDoc = null;

		//Declarations
		CencmbRatiosSieCcApuntes note = null;
		CencmbRatiosSieCcDesvios noteDesvio = null;

		ArrayList output = null;
		DIVResponse divOutput = null;

		// Get constant values from table
		_cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);

		// Ratio flow. It posts the notes of one consumption ratio, or the caller's own list of
		// apuntes or desvios rows, grouped by supporting document. Unlike the transit flow, each
		// note is first resolved to a uupp through executeQSCall, and only notes that get one are
		// posted.
		_log.trace("BEGIN doAccounting [RATIO = " + nRatiosConsumo + "]");

        StringBuffer searchCondition = null;
        CenCmbSieCcInterfaceParams params = null;

        params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

        searchCondition = new StringBuffer("USER_ID = ");
		searchCondition.append(_userId);

		Vector vUsr = GcssUser.search(_conn, searchCondition.toString(), "");
		String ufCode = ((GcssUser)vUsr.get(0)).getLoginName();

		searchCondition = new StringBuffer("N_RATIOS_CONSUMO = ");
		searchCondition.append(nRatiosConsumo);
		searchCondition.append(" AND ROWNUM < 2");
		// One note of the ratio (ROWNUM < 2) is read only to find its plant for the company
		// lookup. A ratio with no notes makes notes.get(0) throw ArrayIndexOutOfBoundsException
		// before the try block.
		notes = CencmbRatiosSieCcApuntes.search(_conn, searchCondition.toString(), "");

		note = (CencmbRatiosSieCcApuntes)notes.get(0);

		Long plant = null;

		// A note without a plant leaves plant null, so the company is looked up with neither a
		// plant nor an operation type.
		if(!note.isNullCodCentral()) plant = new Long(note.getCodCentral());

        try
		{
			qs = new CenCmbSieCcInterfaceQS(_conn, _log, _errorBundle, _userId, _userName,
												   _profileId, _language, _country);


			//Get company associated to the user
			_company = qs.getSIECompanyCode(plant, null);

			//Extract sourceCenter
			searchCondition = new StringBuffer("UF_USUARIO = '");
			searchCondition.append(ufCode); searchCondition.append("' AND ");
			searchCondition.append(" EMPRESA_SIE = '"); searchCondition.append(_company);
			searchCondition.append("'");

			CencmbSieCcUsuarios user = null;
			Vector users = new Vector();

			// Same source-center rule as the transit flow: a missing row or a null center throws
			// BusinessRuleException; otherwise the center is padded to three digits.
			users = CencmbSieCcUsuarios.search(_conn, searchCondition.toString(), "");

			if (users.size() > 0)
			{
				user = (CencmbSieCcUsuarios)users.get(0);

				if (!user.isNullCentroOrigen())
					_sourceCenter = isf.util.StringHelper.padLeft(Long.toString(user.getCentroOrigen()), 3, '0');
				else throw new BusinessRuleException (CenCmbError.getString(_errorBundle, "ErrorUserNotAssociatedToSourceCenter"), 1L);
			}
			else throw new BusinessRuleException (CenCmbError.getString(_errorBundle, "ErrorUserNotAssociatedToSourceCenter"), 1L);


			//Get the notes to account
            if (lstApuntes != null)
                notes = (Vector)lstApuntes;
            else
            	notes = qs.getNotesByRatio(nRatiosConsumo);

			// A caller-supplied list is cast to Vector, so it must be one; it is posted as given
			// instead of the rows from qs.getNotesByRatio. With no notes at all, nothing is posted
			// and the closure step is skipped.
			if (notes.size() > 0)
			{
				String sRatioDate = null;

			    //Accounting date as yyyyMMdd
		        sRatioDate = CenCmbDate.getDateString(fechaContable, "yyyyMMdd");

				//Pick the current document's supporting document
                if (apuntesDesvios)
                {
                    noteDesvio = (CencmbRatiosSieCcDesvios)notes.get(0);
                    curSupportDoc = noteDesvio.getDocSoporte();
                }
                else
                {
    				note = (CencmbRatiosSieCcApuntes)notes.elementAt(0);
    				curSupportDoc = note.getDocSoporte();
                }

				//Accounting loop
				Long seq = null;
				boolean exception = false;
				String exceptionMsg = null;

				for (int i=0; i < notes.size(); i++)
				{
		            if (apuntesDesvios)
			            noteDesvio = (CencmbRatiosSieCcDesvios)notes.get(i);
		            else
				    	note = (CencmbRatiosSieCcApuntes)notes.elementAt(i);

			        // note is already non-null from the lookup above, so in deviation runs the
			        // !apuntesDesvios term is what keeps that stale row out of the document-change
			        // test.
			        if ((note != null && !note.getDocSoporte().equals(curSupportDoc) && !apuntesDesvios) ||
			            (noteDesvio != null && !noteDesvio.getDocSoporte().equals(curSupportDoc) && apuntesDesvios))
					{
                        if (apuntesDesvios)
                            curSupportDoc = noteDesvio.getDocSoporte();
                        else
    						curSupportDoc = note.getDocSoporte();

						//Accounting operation
						exception = false;

						try
						{
                            // On the DIV path an empty group is skipped, because accountByDiv
                            // reads data[0]. The broker path is called whatever the group size.
                            if (_cons.useDivInterface())
                            {
                                if (group.size() > 0)
					                divOutput = accountByDiv(qs, group, sRatioDate, apuntesDesvios);
                            }
                            else
							    output = accounting(qs, group, sRatioDate);
						}
						catch(BusinessRuleException bre)
						{
							exception = true; exceptionMsg = bre.getMessage();
						}
						catch (MissingMandatoryFieldException mmfe)
						{
							exception = true; exceptionMsg = mmfe.getMessage();
						}
						catch (InvalidValueFormatException ivfe)
						{
							exception = true; exceptionMsg = ivfe.getMessage();
						}
						catch(InvalidRequest irq)
						{
							exception = true; exceptionMsg = irq.getMessage();
						}
						catch(InvalidResult irs)
						{
							exception = true; exceptionMsg = irs.getMessage();
						}
						catch(SQLException sqle)
						{
							exception = true; exceptionMsg = sqle.getMessage();
						}
                        catch(GcgcCorruptedRegisterException cre)
                        {
        					exception = true; exceptionMsg = cre.getMessage();
        				}
                        catch(GcqsQuerySystemException qse)
                        {
                            exception = true; exceptionMsg = qse.getMessage();
                        }
                        catch(Exception e)
                        {
                            exception = true; exceptionMsg = e.getMessage();
                        }

                        // The failure report reads the group's first row with the class matching
                        // apuntesDesvios.
                        if (exception)
                        {
							String sd = "";

                            if (apuntesDesvios)
                            {
                                CencmbRatiosSieCcDesvios nNote = (CencmbRatiosSieCcDesvios)group.get(0);
                                sd = nNote.getDocSoporte();
                            }
                            else
                            {
                                CencmbRatiosSieCcApuntes nNote = (CencmbRatiosSieCcApuntes)group.get(0);
                                sd = nNote.getDocSoporte();
                            }

							_log.trace("------------------------------------");
							_log.trace("Error Contabilizando apuntes para:");
		                    _log.trace("   Empresa      : " + _company);
		                    _log.trace("   Doc. Soporte : " + sd);
		                    _log.trace("Excepción:");
		                    _log.trace(exceptionMsg);
		                    _log.trace("------------------------------------");
                        }
						else
						{
							//Update sequence code
							try
							{
                                // Updates again run without committing; the DIV write-back is
                                // skipped for an empty group, matching the skip above.
                                if (_cons.useDivInterface())
                                {
                                    if (group.size() > 0)
					                    updateDivAccNotes(group, divOutput, false, fechaContable, apuntesDesvios);
                                }
                                else
								    seq = updateAccountedNotes(group, output, false, fechaContable);
							}
							catch(SQLException sqle)
							{
								 exception = true; exceptionMsg = sqle.getMessage();
							}
							catch(GcgcCorruptedRegisterException cre)
							{
                                exception = true; exceptionMsg = cre.getMessage();
							}

							if (exception)
							{
								String sd = "";

                                if (apuntesDesvios)
                                {
                                    CencmbRatiosSieCcDesvios nNote = (CencmbRatiosSieCcDesvios)group.get(0);
                                    sd = nNote.getDocSoporte();
                                }
                                else
                                {
                                    CencmbRatiosSieCcApuntes nNote = (CencmbRatiosSieCcApuntes)group.get(0);
                                    sd = nNote.getDocSoporte();
                                }

								_log.trace("--------------------------------");
								_log.trace("Error Actualizando apuntes para:");
		                        _log.trace("   Empresa      : " + _company);
		                        _log.trace("   Doc. Soporte : " + sd);
		                        _log.trace("Excepción:");
		                        _log.trace(exceptionMsg);
		                        _log.trace("--------------------------------");
							}
						}

						//Purgue old elements
						group.clear();
					}

					//Get usefull data for im & ic
                    nSumin = "";

                    // nSumin stays the empty string when the row has no supply number.
                    // executeQSCall receives it as text, along with plant and group turned into
                    // strings.
                    if (apuntesDesvios)
                    {
						if (!noteDesvio.isNullNSumin()) nSumin = String.valueOf(noteDesvio.getNSumin());
                    }
                    else
                    	if (!note.isNullNSumin()) nSumin = String.valueOf(note.getNSumin());

                    String codTipoOperacion;
                    long codCentral;
                    long codGrupo;
                    long codTipoCombustible;
                    long codSubtipoCombustible;

                    if (apuntesDesvios)
                    {
                        codTipoOperacion = noteDesvio.getCodTipoOperacion();
                        codCentral = noteDesvio.getCodCentral();
                        codGrupo = noteDesvio.getCodGrupo();
                        codTipoCombustible = noteDesvio.getCodTipoCombustible();
                        codSubtipoCombustible = noteDesvio.getCodSubtipoCombustible();
                    }
                    else
                    {
                        codTipoOperacion = note.getCodTipoOperacion();
                        codCentral = note.getCodCentral();
                        codGrupo = note.getCodGrupo();
                        codTipoCombustible = note.getCodTipoCombustible();
                        codSubtipoCombustible = note.getCodSubtipoCombustible();
                    }


                	//Set UUPP value
                	qs.setNullUupp();
                	// setNullUupp clears the previous note's result, so a failed lookup reads as
                	// null. Notes for which no uupp is found join no group and are never posted.
                	// Their document change above has still flushed the previous group.
                	qs.executeQSCall(nSumin, codTipoOperacion, Long.toString(codCentral),
                    				 String.valueOf(codGrupo),
                    				 _company, codTipoCombustible,
                    				 codSubtipoCombustible, _userId);

                    if (qs.getUupp() != null)
                    {
                        if (apuntesDesvios)
                            group.add(noteDesvio);
                        else
					        group.add(note);
                    }
				}

				//Accounting last supporting document
				 exception = false;

				// The last group follows the same rules; in this flow the catches also print stack
				// traces.
				try
				{
                    if (_cons.useDivInterface())
                    {
                        if (group.size() > 0)
					        divOutput = accountByDiv(qs, group, sRatioDate, apuntesDesvios);
                    }
                    else
    					output = accounting(qs, group, sRatioDate);
				}
				catch(BusinessRuleException bre)
				{
					exception = true; exceptionMsg = bre.getMessage();
                    bre.printStackTrace();
				}
				catch (MissingMandatoryFieldException mmfe)
				{
					exception = true; exceptionMsg = mmfe.getMessage();
                    mmfe.printStackTrace();
				}
				catch (InvalidValueFormatException ivfe)
				{
					exception = true; exceptionMsg = ivfe.getMessage();
                    ivfe.printStackTrace();
				}
				catch(InvalidRequest irq)
				{
					exception = true; exceptionMsg = irq.getMessage();
                    irq.printStackTrace();
				}
				catch(InvalidResult irs)
				{
					exception = true; exceptionMsg = irs.getMessage();
                    irs.printStackTrace();
				}
				catch(SQLException sqle)
				{
					exception = true; exceptionMsg = sqle.getMessage();
                    sqle.printStackTrace();
				}
                catch(GcgcCorruptedRegisterException cre)
                {
					exception = true; exceptionMsg = cre.getMessage();
                    cre.printStackTrace();
				}
                catch(GcqsQuerySystemException qse)
                {
                    exception = true; exceptionMsg = qse.getMessage();
                    qse.printStackTrace();
                }
                catch (Exception e)
                {
                    exception = true; exceptionMsg = e.getMessage();
                    e.printStackTrace();
                }

                if (exception)
                {
					String sd = "";

                    if (apuntesDesvios)
                    {
                        CencmbRatiosSieCcDesvios nNote = (CencmbRatiosSieCcDesvios)group.get(0);
                        sd = nNote.getDocSoporte();
                    }
                    else
                    {
                        CencmbRatiosSieCcApuntes nNote = (CencmbRatiosSieCcApuntes)group.get(0);
                        sd = nNote.getDocSoporte();
                    }

					_log.trace("------------------------------------");
					_log.trace("Error Contabilizando apuntes para:");
                    _log.trace("   Empresa      : " + _company);
                    _log.trace("   Doc. Soporte : " + sd);
                    _log.trace("Excepción:");
                    _log.trace(exceptionMsg);
                    _log.trace("------------------------------------");
                }
				else
				{
					//Update sequence code
					try
					{
                        if (_cons.useDivInterface())
                        {
                            if (group.size() > 0)
					            updateDivAccNotes(group, divOutput, false, fechaContable, apuntesDesvios);
                        }
                        else
					        seq = updateAccountedNotes(group, output, false, fechaContable);
					}
					catch(SQLException sqle)
					{
					    exception = true; exceptionMsg = sqle.getMessage();
					}
					catch(GcgcCorruptedRegisterException cre)
					{
                        exception = true; exceptionMsg = cre.getMessage();
					}

					if (exception)
					{
						String sd = "";

                        if (apuntesDesvios)
                        {
                            CencmbRatiosSieCcDesvios nNote = (CencmbRatiosSieCcDesvios)group.get(0);
                            sd = nNote.getDocSoporte();
                        }
                        else
                        {
                            CencmbRatiosSieCcApuntes nNote = (CencmbRatiosSieCcApuntes)group.get(0);
                            sd = nNote.getDocSoporte();
                        }

						_log.trace("--------------------------------");
						_log.trace("Error Actualizando apuntes para:");
                        _log.trace("   Empresa      : " + _company);
                        _log.trace("   Doc. Soporte : " + sd);
                        _log.trace("Excepción:");
                        _log.trace(exceptionMsg);
                        _log.trace("--------------------------------");
					}
				}

				// Same month-closure check as the transit flow, run against the company resolved
				// from this ratio's plant.
				if (_cons.useDivInterface())
				{
    				//Verify if all Hecho Contable ids have been closed.

                    //Variables
                    Vector centrals = null;
                    Vector rows = null;
                    StringBuffer where = new StringBuffer();

                    //Centrale Negotiated by SIE Company
    	            where.append(" COD_EMPRESA_SIE = '"); where.append(_company);
                    where.append("' AND ENVIO_SIE = 1 ");
                    where.append(" AND COD_CENTRAL IS NOT NULL");
                    rows = CencmbSieCcUupp.search(_conn, where.toString(), "");

                    if (rows.size() > 0)
                    {
                    	centrals = new Vector();

                    	for (int i=0; i < rows.size(); i++)
                    	{
                    		CencmbSieCcUupp uupp = null;

                    		uupp = (CencmbSieCcUupp) rows.get(i);

                    		if (!centrals.contains(new Long(uupp.getCodCentral())))
                    			centrals.add(new Long(uupp.getCodCentral()));
                    	}
                    }

                    if (centrals == null) centrals = new Vector();
                    String strCentrals = centrals.toString();
                    strCentrals = strCentrals.substring(1, strCentrals.length() - 1);

                    //Day to control: first day of the accounting month
                    Date date = null;
                    date = fechaContable;
                    date = CenCmbDate.firstDay(date);

                    //Flag to determine if all Hecho Contable ids have been closed
                    boolean closeHecIds = centrals.size() > 0;

                    //Start process
                    //1st part: Consumptions
                    //Look for Monthly firm consumption ratios in the considered day that
                    //don't have a related Hecho Contable or Componente Contable id cannot be closed
                    where = new StringBuffer();
                    where.append(" COD_CENTRAL IN ("); where.append(strCentrals);
                    where.append(") AND ");
                    where.append(" FEC_RATIO = TO_DATE('"); where.append(date);
                    where.append("', 'YYYY-MM-DD') AND ");
                    where.append(" COD_TIPO_RATIO = '");
                    where.append(_cons.getFirmRatioId());
                    where.append("'");
                    if (closeHecIds)
                        rows = CencmbRatiosConsumo.search(_conn, where.toString(), "");

                    if (rows.size() != centrals.size())
                    	closeHecIds = false;

                    //2nd part: Entries & Purchases
                    //Look for entries & purchases in the considered day
                    //that don't have a value Hecho Contable or Componente Contable id > CANNOT BE CLOSED
                    Vector hecSet = new Vector();

                    for (int i=0; (i < centrals.size() && closeHecIds); i++)
                    {
                        where = new StringBuffer();
                        where.append(" COD_CENTRAL = "); where.append(((Long)centrals.get(i)).toString());
                        where.append(" AND COD_TIPO_OPERACION IN ('");
    	                where.append(params.getPlantEntries());
                        where.append("', '");
    	                where.append(params.getPlantEntriesCoalImport());
                        where.append("', '");
    	                where.append(params.getPlantPurchases());
                        where.append("', '");
    	                where.append(params.getPlantPurchasesCoalImport());
                        where.append("')");
                        where.append(" AND FECHA_RATIO = TO_DATE('"); where.append(date);
                    	where.append("', 'YYYY-MM-DD')");
                    	where.append(" AND SEC_HECHO_RETORNO IS NULL");
                    	rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
                    	if (rows.size() > 0)
                    	{
    		                note = null;
    		                for (int j=0; (j < rows.size() && closeHecIds); j++)
    		                {
    		                    note = (CencmbRatiosSieCcApuntes)rows.get(j);
    		                    if (!note.isNullSecuenciaHecho() && !note.isNullIdHechoContable() &&
    		                        !note.isNullIdComponenteContable())
    		                    {
    		                        if (!hecSet.contains(note.getIdHechoContable()))
    		                            hecSet.add(note.getIdHechoContable());
    		                    }
    		                    else closeHecIds = false; //Consumption not accounted
    		                }
                    	}
                    }

                    //3rd part: Other types of consumptions
                    for (int i=0; (i < centrals.size() && closeHecIds); i++)
                    {
                        where = new StringBuffer();
                        where.append(" COD_CENTRAL = "); where.append(((Long)centrals.get(i)).toString());
                        where.append(" AND COD_TIPO_OPERACION = '");
    	                where.append(params.getConsumptions());
                        where.append("'");
                        where.append(" AND FECHA_RATIO = TO_DATE('"); where.append(date);
                    	where.append("', 'YYYY-MM-DD')");
                    	where.append(" AND SEC_HECHO_RETORNO IS NULL");
                    	rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
                    	if (rows.size() > 0)
                    	{
    		                note = null;
    		                for (int j=0; (j < rows.size() && closeHecIds); j++)
    		                {
    		                    note = (CencmbRatiosSieCcApuntes)rows.get(j);
    		                    if (!note.isNullSecuenciaHecho() && !note.isNullIdHechoContable() &&
    		                        !note.isNullIdComponenteContable())
    		                    {
    		                        if (!hecSet.contains(note.getIdHechoContable()))
    		                            hecSet.add(note.getIdHechoContable());
    		                    }
    		                    else closeHecIds = false; //Consumption not accounted
    		                }
                    	}
                    }

                    //4st part: International Transits
                    //Look for international transits in the considered day that
                    //don't have a value Hecho Contable or Componente Contable id > CANNOT BE CLOSED
                    if (closeHecIds)
                    {
    _log.trace("closeHecIds");
                    	where = new StringBuffer();
                        where.append(" COD_CENTRAL IS NULL");
                        where.append(" AND COD_TIPO_OPERACION IN ('");
    	                where.append(params.getPortEntries());
                        where.append("', '");
    	                where.append(params.getPortPurchasesCoal());
                        where.append("')");
                        where.append(" AND FECHA_TRANSITOS = TO_DATE('"); where.append(date);
                    	where.append("', 'YYYY-MM-DD')");
                    	where.append(" AND SEC_HECHO_RETORNO IS NULL");
                    	rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");
                    	// Unlike the transit flow, finding no transit rows for the control day
                    	// blocks closure here. The hecho ids are only sent when at least one port
                    	// transit note exists and every such note is complete.
                    	if (rows.size() == 0)
                    		closeHecIds = false;
                    	else
                    	{
    		                note = null;
    		                for (int j=0; (j < rows.size() && closeHecIds); j++)
    		                {
    		                    note = (CencmbRatiosSieCcApuntes)rows.get(j);
    		                    if (!note.isNullSecuenciaHecho() && !note.isNullIdHechoContable() &&
    		                        !note.isNullIdComponenteContable())
    		                    {
    		                        if (!hecSet.contains(note.getIdHechoContable()))
    		                            hecSet.add(note.getIdHechoContable());
    		                    }
    		                    else closeHecIds = false; //Transit not accounted
    		                }
                    	}
                    }
                    else
                    	_log.trace("No closeHecIds");

                    if (closeHecIds && hecSet.size() > 0)
                    {
                    	//Close Hecho Contable
        				//Create a String array to close hecho contable ids
        				String[] allHecDiv = new String[hecSet.size()];
        				hecSet.toArray(allHecDiv);

        				//Build the Request object
        				DivRequestEndHecho endRequest = null;
        				endRequest = new DivRequestEndHecho();
        				endRequest.setHechos(allHecDiv);

        				//Create the DIV client
        				DIVClient client = null;
        				client = new DIVClient(_cons.getDivWsEndPoint());

        				//Create the DIV related response
        				DIVResponseEndHecho endResponse = null;
        				endResponse = new DIVResponseEndHecho();

        				// The end-hecho call returns a new response object, and only its code
        				// decides which log line is written.
        				endResponse = client.getEndHecho(endRequest);

        				String hecs = hecSet.toString();
        				hecs = hecs.substring(1, hecs.length() - 1);

        				if (endResponse.getCode().equals(_cons.getStrStatusOk()))
        				{
        					StringBuffer msg = new StringBuffer();
        					msg.append("Se han cerrado los siguientes " );
        					msg.append("ID_HECHO_CONTABLE: ");
        					msg.append(hecs);
        					_log.trace(msg.toString());
        				}
        				else if (endResponse.getCode().equals(_cons.getStrStatusUsvError()))
        				{
        					StringBuffer msg = new StringBuffer();
        					msg.append("Error cerrando los siguientes " );
        					msg.append("ID_HECHO_CONTABLE: ");
        					msg.append(hecs);
        					_log.error(msg.toString());
        				}
                    }
				}
			}
		}
		finally
		{
			// As in the other flows, the finally block adds only the END trace.
			_log.trace("END doAccounting [RATIO]");
		}
	}

	/**
	 * Run accounting procedure getting input Data from CENCMB_RATIOS_SIE_CC_APUNTES
	 * selecting the row of every operation code that has FECHA_BTACH equal to
	 * input accounting date for each day.
	 *
	 * @param date Batch date
	 * @throws MissingMandatoryFieldException No mandatory field
	 * @throws InvalidValueFormatException Value not valid
	 * @throws InvalidRequest Request not valid
	 * @throws InvalidResult Result not valid
	 * @throws SQLException Database access or SQL problem
	 * @throws GcgcCorruptedRegisterException Corrupted record
	 * @throws BusinessRuleException Business problem
	 * @throws GcqsQuerySystemException Query problem
	 * @throws Exception Generic problem
	 *
	 */

	public void doAccounting(Calendar date) throws MissingMandatoryFieldException,
	                                               InvalidValueFormatException,
	                                               InvalidRequest,
	                                               InvalidResult,
	                                               SQLException,
	                                               GcgcCorruptedRegisterException,
	                                               BusinessRuleException,
	                                               GcqsQuerySystemException,
	                                               Exception
    {
		//Variables
		Vector notes = null;
		Vector group = new Vector();
		CenCmbSieCcInterfaceQS qs = null;
		String curSupportDoc = null;

		//Declarations
		CencmbRatiosSieCcApuntes note = null;
		ArrayList output = null;
		DIVResponse divOutput = null;

		// Get constant values from table
		_cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);

		// Batch flow. It posts all notes pending for the batch date in date. The SIE company and
		// source center are resolved per supporting-document group from the group's first note. A
		// missing user mapping is only logged, so posting goes on with whatever _sourceCenter last
		// held, possibly null.
		_log.trace("BEGIN doAccounting [DATE = " + date.getTime() + "]");

        StringBuffer where = null;

		where = new StringBuffer("USER_ID = ");
		where.append(_userId);

		Vector vUsr = GcssUser.search(_conn, where.toString(), "");
		String ufCode = ((GcssUser)vUsr.get(0)).getLoginName();

        try
		{
			qs = new CenCmbSieCcInterfaceQS(_conn, _log, _errorBundle, _userId, _userName,
												   _profileId, _language, _country);


			//Get pending entries for acounting
			notes = qs.getNotesByDateForAcc(date);

			// The notes come from getNotesByDateForAcc; with none, nothing is posted and no hecho
			// is closed.
			if (notes.size() > 0)
			{
				//Pick the current document's supporting document
				note = (CencmbRatiosSieCcApuntes)notes.elementAt(0);
				Date fechaBatch = note.getFechaBatch();
				// The accounting date is the first note's batch date shifted by calculaFecha with
				// unit DIA and amount -1. It is reused for every group, both as the yyyyMMdd
				// FecCont and as the accounting date written back on the rows.
				fechaBatch = CenCmbDate.calculaFecha(fechaBatch, "DIA", -1);
				String sRatioDate = null;
				sRatioDate = CenCmbDate.getDateString(fechaBatch, "yyyyMMdd");
				CencmbRatiosSieCcApuntes sample = null;
				Long plant = null;
				CencmbSieCcUsuarios user = null;
				Vector users = new Vector();

				boolean exception = false;
				Long seq = null;
				curSupportDoc = note.getDocSoporte();

				for (int i=0; i < notes.size(); i++)
				{
					note = (CencmbRatiosSieCcApuntes)notes.elementAt(i);

					// The flush on a document change works as in the other flows, except that
					// company and source center are recomputed for the group being flushed.
					if (!note.getDocSoporte().equals(curSupportDoc))
					{
						exception = false;
						// seq is reset per group, so the update-failure log for this group cannot
						// show a sequence left over from an earlier group.
						seq = null;
						String str_exception = "";
						curSupportDoc = note.getDocSoporte();

						//Accounting operation
						plant = null;

						try
						{
							// The group's first note decides plant and operation type for the
							// company lookup. The group cannot be empty here, because the first
							// pass never flushes and every later pass has added a note before the
							// next flush.
							sample = (CencmbRatiosSieCcApuntes)group.get(0);
							if (!sample.isNullCodCentral()) plant = new Long(sample.getCodCentral());

							//Get company associated to the user
							_company = qs.getSIECompanyCode(plant, sample.getCodTipoOperacion());

							//Extract sourceCenter
							where = new StringBuffer("UF_USUARIO = '");
							where.append(ufCode); where.append("' AND ");
							where.append(" EMPRESA_SIE = '"); where.append(_company);
							where.append("'");

							users = CencmbSieCcUsuarios.search(_conn, where.toString(), "");

							if (users.size() > 0)
							{
								user = (CencmbSieCcUsuarios)users.get(0);

								if (!user.isNullCentroOrigen())
									_sourceCenter = isf.util.StringHelper.padLeft(Long.toString(user.getCentroOrigen()), 3, '0');
								else
								{
									_log.trace("---------------------------");
									_log.trace("Usuario : " + ufCode);
									_log.trace("sin Centro Origen asociado.");
									_log.trace("---------------------------");
								}
							}
							else
							{
								_log.trace("---------------------------");
								_log.trace("Usuario : " + ufCode);
								_log.trace("no existente en la tabla:");
								_log.trace("CENCMB_SIE_CC_USUARIOS");
								_log.trace("---------------------------");
						    }

							if (_cons.useDivInterface())
								divOutput = accountByDiv(qs, group, sRatioDate, false);
							else
                                output = accounting(qs, group, sRatioDate);
						}
						catch (MissingMandatoryFieldException mmfe)
						{
							// This catch list has no catch for Exception, so any other exception,
							// including unchecked ones from the senders, ends the whole batch run.
							// A missing mandatory field is logged with an empty message.
							exception = true;
						}
						catch (InvalidValueFormatException ivfe)
						{
							str_exception = ivfe.getMessage();
                            ivfe.printStackTrace();
							exception = true;
						}
						catch(InvalidRequest irq)
						{
							str_exception = irq.getMessage();
							exception = true;
						}
						catch(InvalidResult irs)
						{
							str_exception = irs.getMessage();
							exception = true;
						}
						catch(SQLException sqle)
						{
                  	        str_exception = sqle.getMessage();
                            sqle.printStackTrace();
							exception = true;
						}
						catch(GcgcCorruptedRegisterException cre)
						{
                			str_exception = cre.getMessage();
                            cre.printStackTrace();
							exception = true;
						}
						catch(BusinessRuleException bre)
						{
                			str_exception = bre.getMessage();
                            bre.printStackTrace();
							exception = true;
						}
                        catch(GcqsQuerySystemException qse)
                        {
                            str_exception = qse.getMessage();
                            qse.printStackTrace();
							exception = true;
                        }

						if (exception)
						{
							CencmbRatiosSieCcApuntes n = null;

							n = (CencmbRatiosSieCcApuntes)group.get(0);
							String sd = n.getDocSoporte();

							_log.trace("------------------------------------");
							_log.trace("Error Contabilizando apuntes para:");
							_log.trace("   Empresa      : " + _company);
							_log.trace("   Doc. Soporte : " + sd);
							_log.trace("Realizar Contabilización Manualmente.");
                            _log.trace(str_exception);
							_log.trace("------------------------------------");
						}
						else
						{
							//Update sequence code
							try
							{
								if (_cons.useDivInterface())
								{
									// The DIV write-back runs without a commit, while the broker
									// path commits after each group through immediateCommit true.
									updateDivAccNotes(group, divOutput, false, fechaBatch, false);
								}
								else
									seq = updateAccountedNotes(group, output, true, fechaBatch);
							}
	                        catch(SQLException sqle)
							{
								exception = true;
							}
							catch(GcgcCorruptedRegisterException cre)
							{
								exception = true;
							}

							if (exception)
							{
								CencmbRatiosSieCcApuntes nn = null;

								nn = (CencmbRatiosSieCcApuntes)group.get(0);
		                        String sd = nn.getDocSoporte();

								_log.trace("---------------------------------");
								_log.trace("Error Actualizando apuntes para:");
		                        _log.trace("   Empresa      : " + _company);
		                        _log.trace("   Doc. Soporte : " + sd);
								_log.trace("   Secuencia    : " + seq);
		                        _log.trace("Actualizar Manualmente.");
								_log.trace("---------------------------------");
							}
						}

						//Purgue old elements
						group.clear();
					}

					// Each note joins the current group after any flush.
					group.add(note);
				}

				//Accounting last supporting document
				try
				{
					plant = null;
					exception = false;
					// The final group gets the same per-group company and source-center resolution
					// before it is posted.
					sample = (CencmbRatiosSieCcApuntes)group.get(0);
					if (!sample.isNullCodCentral()) plant = new Long(sample.getCodCentral());

					//Get company associated to the user
					_company = qs.getSIECompanyCode(plant, sample.getCodTipoOperacion());

					//Extract sourceCenter
					where = new StringBuffer("UF_USUARIO = '");
					where.append(ufCode); where.append("' AND ");
					where.append(" EMPRESA_SIE = '"); where.append(_company);
					where.append("'");

					users = CencmbSieCcUsuarios.search(_conn, where.toString(), "");

					if (users.size() > 0)
					{
						user = (CencmbSieCcUsuarios)users.get(0);

						if (!user.isNullCentroOrigen())
							_sourceCenter = isf.util.StringHelper.padLeft(Long.toString(user.getCentroOrigen()), 3, '0');
						else
						{
							_log.trace("---------------------------");
							_log.trace("Usuario : " + ufCode);
							_log.trace("sin Centro Origen asociado.");
							_log.trace("---------------------------");
						}
					}
					else
					{
						_log.trace("---------------------------");
						_log.trace("Usuario : " + ufCode);
						_log.trace("no existente en la tabla:");
						_log.trace("CENCMB_SIE_CC_USUARIOS");
						_log.trace("---------------------------");
				    }

					if (_cons.useDivInterface())
						divOutput = accountByDiv(qs, group, sRatioDate, false);
					else
					  output = accounting(qs, group, sRatioDate);
				}
				catch (MissingMandatoryFieldException mmfe)
				{
					// Failures of the final group are logged without the exception text.
					exception = true;
				}
				catch (InvalidValueFormatException ivfe)
				{
					exception = true;
				}
				catch(InvalidRequest irq)
				{
					exception = true;
				}
				catch(InvalidResult irs)
				{
					exception = true;
				}
				catch(SQLException sqle)
                {
					exception = true;
				}
				catch(GcgcCorruptedRegisterException cre)
				{
					exception = true;
				}
				catch(BusinessRuleException bre)
				{
					exception = true;
				}
                catch(GcqsQuerySystemException qse)
                {
                	exception = true;
                }

				if (exception)
				{
					CencmbRatiosSieCcApuntes n = null;

					n = (CencmbRatiosSieCcApuntes)group.get(0);
	                String sd = n.getDocSoporte();

					_log.trace("------------------------------------");
					_log.trace("Error Contabilizando apuntes para:");
                    _log.trace("   Empresa      : " + _company);
                    _log.trace("   Doc. Soporte : " + sd);
                    _log.trace("Realizar Contabilización Manualmente.");
                    _log.trace("------------------------------------");
                }
				else
				{
					//Update sequence code
					try
					{
						if (_cons.useDivInterface())
						{
							updateDivAccNotes(group, divOutput, false, fechaBatch, false);
						}
						else
							seq = updateAccountedNotes(group, output, true, fechaBatch);
					}
					catch(SQLException sqle)
					{
					    exception = true;
					}
					catch(GcgcCorruptedRegisterException cre)
					{
                        exception = true;
					}

					if (exception)
					{
						CencmbRatiosSieCcApuntes nn = null;

						nn = (CencmbRatiosSieCcApuntes)group.get(0);
		                String sd = nn.getDocSoporte();

						_log.trace("---------------------------------");
						_log.trace("Error Actualizando apuntes para:");
                        _log.trace("   Empresa      : " + _company);
                        _log.trace("   Doc. Soporte : " + sd);
						_log.trace("   Secuencia    : " + seq);
                        _log.trace("Actualizar Manualmente.");
						_log.trace("---------------------------------");
					}
				}

				// DIV closure in the batch flow does no completeness check. Every note whose
				// FECHA_BATCH equals the run's batch date contributes its hecho id, and all
				// distinct ids are closed in one request.
				if (_cons.useDivInterface())
				{
					//At the end of the operation close the
					//Batch corresponding DIV Hecho Contable
					Vector rows = null;
					CenCmbOfficeControlConstants cons = null;

	                // A separate constants object is loaded here and supplies the endpoint and
	                // status codes for this closing call.
	                cons = new CenCmbOfficeControlConstants(_conn, _errorBundle);

	                Date batchDate = null;
	                // batchDate keeps the calendar's instant; java.sql.Date prints only its
	                // yyyy-mm-dd part for the TO_DATE condition.
	                batchDate = new Date(date.getTime().getTime());

    			    where = new StringBuffer();
    	            where.append(" FECHA_BATCH = TO_DATE('"); where.append(batchDate);
                    where.append("', 'YYYY-MM-DD')");
                    rows = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), "");

                    if (rows.size() > 0)
                    {
    			        //Create a String array to close hecho contable ids
    	                note = null;
    	                Vector hecSet = new Vector();

    	                for (int i=0; i < rows.size(); i++)
    	                {
    		    	        note = (CencmbRatiosSieCcApuntes)rows.get(i);
    		        		// Ids are kept distinct in first-seen order, so many notes sharing one
    		        		// hecho produce a single entry in the request.
    		        		if (!hecSet.contains(note.getIdHechoContable()))
    		                    hecSet.add(note.getIdHechoContable());
    	                }

                        String[] allHecDiv = new String[hecSet.size()];
                        hecSet.toArray(allHecDiv);

        				//Build the Request object
        				DivRequestEndHecho endRequest = null;
        				endRequest = new DivRequestEndHecho();
        				endRequest.setHechos(allHecDiv);

        				//Create the DIV client
        				DIVClient client = null;
        				client = new DIVClient(cons.getDivWsEndPoint());

        				//Create the DIV related response
        				DIVResponseEndHecho endResponse = null;
        				endResponse = new DIVResponseEndHecho();

        				endResponse = client.getEndHecho(endRequest);

        				StringBuffer msg = new StringBuffer();
        				String hecs = hecSet.toString();
        				hecs = hecs.substring(1, hecs.length() - 1);

        				// As in the other flows, only the OK and USV error codes are logged; other
        				// codes pass silently.
        				if (endResponse.getCode().equals(cons.getStrStatusOk()))
        				{
        					msg.append("Se han cerrado los siguientes " );
        					msg.append("ID_HECHO_CONTABLE: ");
        					msg.append(hecs.toString());
        					_log.trace(msg.toString());
        				}
        				else if (endResponse.getCode().equals(cons.getStrStatusUsvError()))
        				{
        					msg.append("Error cerrando los siguientes " );
        					msg.append("ID_HECHO_CONTABLE: ");
        					msg.append(hecs.toString());
        					_log.error(msg.toString());
        				}
        			}
				}
			}
		}
		finally
		{
			// The batch flow's finally block likewise writes only the END trace.
			_log.trace("END doAccounting [DATE]");
		}
	}

	/**
	 * Performs communication to the accounting interface for advanced SIE.
	 *
	 * @param qs Accounting SIE Interface Query System
	 * @param notes List of accountable notes
	 * @param ratioDate Ratio date (yyyyMMdd)
	 * @return ArrayList with accounting information
	 * @throws MissingMandatoryFieldException No mandatory field
	 * @throws InvalidValueFormatException Value not valid
	 * @throws InvalidRequest Request not valid
	 * @throws InvalidResult Result not valid
	 * @throws SQLException Database access or SQL problem
	 * @throws GcgcCorruptedRegisterException Corrupted record
	 * @throws BusinessRuleException Business problem
	 * @throws GcqsQuerySystemException Query problem
	 *
	 */

	private ArrayList accounting(CenCmbSieCcInterfaceQS qs, Vector notes, String ratioDate)
		                         throws MissingMandatoryFieldException,
                                        InvalidValueFormatException,
                                        InvalidRequest,
                                        InvalidResult,
                                        SQLException,
                                        GcgcCorruptedRegisterException,
                                        BusinessRuleException,
                                        GcqsQuerySystemException
    {
		//Variables
		CencmbRatiosSieCcApuntes note = null;
		CenCmbSieCcInterfaceData[] data = null;
		CenCmbSieCcInterfaceParams params = null;
		ArrayList out = null;

		// Builds one CenCmbSieCcInterfaceData line per apuntes row of one supporting-document
		// group and sends them together through CenCmbSieCcInterfaceBroker. The returned list is
		// what updateAccountedNotes reads the sequence from.
		_log.trace("BEGIN accounting");

		//Get interface parameters
		params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

		//Get data
		data = new CenCmbSieCcInterfaceData[notes.size()];

		// The group total is computed once and written on every line as ImpTotalCont, while each
		// line's own amount goes into ImpCont. Notes of 100.5 and 20 give a total of 120.5 on both
		// lines.
		double impTotalCont = getImpTotalCont(notes, false);

		String year = ratioDate.substring(0, 4);
		// The first four characters of ratioDate are the year used to load the operation types
		// that have necessity expressions; a null map means that year has none.
		HashMap otWithNE = getOperationTypesWithNE(year);

		for (int i=0; i < notes.size(); i++)
		{
			note = (CencmbRatiosSieCcApuntes)notes.elementAt(i);

			data[i] = new CenCmbSieCcInterfaceData();

			//Queries
			data[i].setUsuarioBbdd(params.getOpenLinkUser());
			// Every line carries the open-link database user and password from the interface
			// parameters and a 1-based line number. Its option is R for a reversal, meaning the
			// note has a batch date, and blank for a normal posting.
			data[i].setPassBbdd(params.getOpenLinkPassword());

			//Line number
			data[i].setLinea(Integer.toString(i + 1));

			//If the batch date is null, it's a accounting register
			//If not, is a reversion register
			if (note.isNullFechaBatch())
				data[i].setOpcion(" ");
			else
				data[i].setOpcion("R");

			//Get company associated to the user
			data[i].setEmpresa(_company);
			data[i].setDocSoporte(note.getDocSoporte());
			data[i].setSistema(params.getAccountingSystem());
			data[i].setUsuario(params.getAccountingUser());
			data[i].setEntidad1(note.getCodTipoOperacion());

    	    // nSumin
            String nSumin = "";
            if (!note.isNullNSumin()) nSumin = String.valueOf(note.getNSumin());

            //Set im
            qs.setNullDato1Value();

        	//Set UUPP and im value
        	qs.executeQSCall(nSumin, note.getCodTipoOperacion(),
        					 Long.toString(note.getCodCentral()),
        					 String.valueOf(note.getCodGrupo()),
        					 _company,
        					 note.getCodTipoCombustible(),
        					 note.getCodSubtipoCombustible(), _userId);

            // setNullDato1Value clears the previous result before executeQSCall, after which
            // getUupp and getDato1 are read for this note. Dato1 is set only when the note has a
            // supply number and the call produced a value.
            if (!note.isNullNSumin() && qs.getDato1() != null)
                data[i].setDato1(qs.getDato1());

            //Fill value to entidad2
            if (!note.getCodTipoOperacion().equals(params.getConsumptions()))
			{
				// For non-consumption types, Entidad2 is the SIE fuel code for the note's
				// aggregation data. For consumptions a toll type takes precedence, and the fuel
				// code is the fallback. With neither value, Entidad2 stays unset.
				if (!note.isNullNDatosNivelAgr())
				{
					String sieFuelCode = null;
					Long aggrLevel = new Long(note.getNDatosNivelAgr());
					sieFuelCode = qs.getSIEFuelCode(aggrLevel);
					data[i].setEntidad2(sieFuelCode);
				}
			}
			else
			{
                if (!note.isNullTipoPeaje())
                    data[i].setEntidad2(note.getTipoPeaje());
				else if (!note.isNullNDatosNivelAgr())
				{
					String sieFuelCode = null;
					Long aggrLevel = new Long(note.getNDatosNivelAgr());
					sieFuelCode = qs.getSIEFuelCode(aggrLevel);
					data[i].setEntidad2(sieFuelCode);
				}
			}

			// Both amounts go through getFormatoImporteSIE, so total and line amounts share one
			// text format.
			String itc = CenCmbSieUtil.getFormatoImporteSIE(impTotalCont);
			data[i].setImpTotalCont(itc);

			// The uupp found by executeQSCall becomes CentroDestino with a C prefix, so uupp 123
			// gives C123; without a uupp the field stays unset.
			data[i].setFecCont(ratioDate);

			//Get UUPP
			if (qs.getUupp() != null)
				data[i].setCentroDestino("C" + qs.getUupp());

			//Properties
			if (!note.isNullReferencia()) data[i].setRefInt1(note.getReferencia());

			String ic = null;
			ic = CenCmbSieUtil.getFormatoImporteSIE(note.getImporte());
			data[i].setImpCont(ic);

			data[i].setUniOperativ(params.getOperativeUnit());
			data[i].setCentroOrigen(_sourceCenter);
			data[i].setFecOper(CenCmbSieCcInterfaceCalendar.getCurrentDate());

			if (i == 0) data[i].setInicio(_INIT_MARK);
			if (i == (notes.size() - 1)) data[i].setFin(_END_MARK);

			data[i].setRefSistOrig(note.getRefSistOrig());

			// Necessity expressions are looked up only for notes tied to a plant; other notes are
			// sent without a project.
			if (!note.isNullCodCentral())
			{
				//Local variables
				String necExpr = null;
				Long fuelType = null;
				Long fuelSubtype = null;
				String operationType = null;
				Long plant = null;

				//Get data
				StringBuffer sDate = new StringBuffer();
				// ratioDate in yyyyMMdd form is rebuilt as yyyy-MM-dd so that Date.valueOf can
				// parse it; text that does not form a valid date makes valueOf throw
				// IllegalArgumentException.
				sDate.append(ratioDate.substring(0, 4)); sDate.append("-");
				sDate.append(ratioDate.substring(4, 6)); sDate.append("-");
				sDate.append(ratioDate.substring(6));

				Date date = null;
				date = Date.valueOf(sDate.toString());
				if (!note.isNullCodTipoCombustible())
					fuelType = new Long(note.getCodTipoCombustible());
				if (!note.isNullCodSubtipoCombustible())
					fuelSubtype = new Long(note.getCodSubtipoCombustible());
				if (!note.isNullCodTipoOperacion())
					operationType = note.getCodTipoOperacion();
				plant = new Long(note.getCodCentral());

				//Get necessity expression
				necExpr = qs.getNecessityExpression(date, fuelType, fuelSubtype, operationType, plant, null);

                // A found expression goes to Proyecto. If none exists and the operation type is
                // listed for the year, the gap is recorded as a RAT process row instead, and the
                // line is still sent without a project.
                if (necExpr != null)
                    data[i].setProyecto(necExpr);
                else
                {
		            if (otWithNE != null && otWithNE.containsKey(note.getCodTipoOperacion()))
		            {
		            	Pool dbPool = null;
                	    Connection procConn = null;

                	    try
                        {
                    		CenCmbBdiElements bdi = null;
                    		CenBdiSearchUserInfoData userInfo = null;
                            CenCmbCentrals central = null;
                            String centralDesc = null;
                            StringBuffer desc = new StringBuffer();

                            // The process row is written on its own pooled connection with its own
                            // commit, so it persists even if the main connection is later rolled
                            // back. Any failure here is only logged and posting goes on; the
                            // connection returns to the pool in finally.
                            dbPool = Pool.getInstance();
                            procConn = dbPool.getConnection("dbcencom", this.getClass().getName());
                            procConn.setAutoCommit(false);

                            userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _CMB_MODULE);
                            long idCompany = new Long(userInfo.getCodEmpresa()).longValue();

                            bdi = CenCmbBdiElements.getInstance(idCompany);
                            central = bdi.getCentral(note.getCodCentral());
                            if (central != null) centralDesc = central.getSDescripcion();

                            CencmbProcesos proc = new CencmbProcesos();
                            proc.newId(procConn);
                            proc.setNUsuario(_userId);
                            proc.setFecHorAct(new Date((new java.util.Date()).getTime()));
                            proc.setTipoProceso("RAT");
                            proc.setFechaTs(new Timestamp((new java.util.Date()).getTime()));

                            // Description example: for a plant described as P and fuel 3/1 it
                            // reads FALTA EXPRESIÓN DE NECESIDAD PATRIMONIAL (ENP) PARA LA
                            // CENTRAL: P CON FECHA: followed by the process timestamp and PARA EL
                            // COMBUSTIBLE (T/S): 3/1.
                            desc.append("FALTA EXPRESIÓN DE");
                            desc.append(" NECESIDAD PATRIMONIAL");
                            desc.append(" (ENP) ");
                            if (centralDesc != null)
                            {
                                desc.append("PARA LA CENTRAL: ");
                                desc.append(centralDesc);
                            }
                            desc.append(" CON FECHA: ");
                            desc.append(proc.getFechaTs());
                            desc.append(" PARA EL COMBUSTIBLE (T/S): ");
                            desc.append(note.getCodTipoCombustible());
                            desc.append("/");
                            desc.append(note.getCodSubtipoCombustible());

                            proc.setDescripcion(desc.toString());
                            proc.setIdSecuencialElementos(userInfo.getIdSecuencialElementosEmpresa());
                            proc.insert(procConn);

                            procConn.commit();
                        }
                        catch (Exception e)
                        {
                            _log.error(e.getMessage());
                            e.printStackTrace();
                        }
                        finally
                        {
                            if (procConn != null)
                            {
                                dbPool.freeConnection("dbcencom", this.getClass().getName(), procConn);
                                procConn = null;
                            }
                        }
		            }
                }
			}
		}

		//Call interface broker
		CenCmbSieCcInterfaceBroker broker = null;

		// The broker gets the accounting interface code from the parameters and the caller's
		// request header; its output list is returned unchanged.
		broker = new CenCmbSieCcInterfaceBroker(_log, _header, params.getAccountingICode(), params, _errorBundle);
		broker.setInterfaceData(data);
		out = broker.invokeInterface();

		_log.trace("END accounting");

		return out;
	}

	/**
	 * Performs communication to the accounting interface through DIV.
	 *
	 * @param qs Accounting SIE Interface Query System
	 * @param notes List of accountable notes
	 * @param ratioDate Ratio date (yyyyMMdd)
	 * @param booDesvios Notes are deviations
	 * @return DIV interface response
	 * @throws MissingMandatoryFieldException No mandatory field
	 * @throws InvalidValueFormatException Value not valid
	 * @throws InvalidRequest Request not valid
	 * @throws InvalidResult Result not valid
	 * @throws SQLException Database access or SQL problem
	 * @throws GcgcCorruptedRegisterException Corrupted record
	 * @throws BusinessRuleException Business problem
	 * @throws GcqsQuerySystemException Query problem
	 * @throws Exception Generic problem
	 *
	 */

	private DIVResponse accountByDiv(CenCmbSieCcInterfaceQS qs, Vector notes, String ratioDate, boolean booDesvios)
		                             throws MissingMandatoryFieldException,
                                            InvalidValueFormatException,
                                            InvalidRequest,
                                            InvalidResult,
                                            SQLException,
                                            GcgcCorruptedRegisterException,
                                            BusinessRuleException,
                                            GcqsQuerySystemException,
                                            Exception
    {
		//Variables
		CencmbRatiosSieCcApuntes note = null;
        CencmbRatiosSieCcDesvios noteDesvios = null;
		CenCmbSieCcInterfaceData[] data = null;
		CenCmbSieCcInterfaceParams params = null;
		DIVResponse out = null;

		String sieIdHecho = null;
		String sieIdComponent = null;

		// DIV counterpart of accounting. It builds the same kind of lines for apuntes or desvios
		// rows, adds balance and expenditure necessity expressions, picks the DIV message type
		// from the first line, and sends everything through CenCmbOcenDIVBroker. notes must not be
		// empty, because the message setup reads data[0].
		_log.trace("BEGIN accountByDiv");

		//Get interface parameters
		params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);

		//Get data
		data = new CenCmbSieCcInterfaceData[notes.size()];

		// The total uses the row class matching booDesvios, so the same vector type must be passed
		// to both calls.
		double impTotalCont = getImpTotalCont(notes, booDesvios);

		String year = ratioDate.substring(0, 4);
		HashMap otWithNE = getOperationTypesWithNE(year);

		for (int i=0; i < notes.size(); i++)
		{
            if (booDesvios)
		        noteDesvios = (CencmbRatiosSieCcDesvios)notes.elementAt(i);
            else
			    note = (CencmbRatiosSieCcApuntes)notes.elementAt(i);

			data[i] = new CenCmbSieCcInterfaceData();

			//Queries
			data[i].setUsuarioBbdd(params.getOpenLinkUser());
			data[i].setPassBbdd(params.getOpenLinkPassword());

			//Line number
			data[i].setLinea(Integer.toString(i + 1));

			//Get hecId
			if (sieIdHecho == null)
			{
                // The first non-null hecho id and component id found among the notes are passed to
                // the broker. Notes left with ids by an earlier failed posting are therefore
                // resent under the same hecho and component; when no note has them, both stay
                // null.
                if (booDesvios)
                {
				    if (!noteDesvios.isNullIdHechoContable())
					    sieIdHecho = noteDesvios.getIdHechoContable();
                }
                else
                {
				    if (!note.isNullIdHechoContable())
					    sieIdHecho = note.getIdHechoContable();
                }
			}

			//Get comId
			if (sieIdComponent == null)
			{
                if (booDesvios)
                {
				    if (!noteDesvios.isNullIdComponenteContable())
					    sieIdComponent = noteDesvios.getIdComponenteContable();
                }
				else
				{
					if (!note.isNullIdComponenteContable())
					    sieIdComponent = note.getIdComponenteContable();
				}
			}

			//If the batch date is null, it's a accounting register
			//If not, is a reversion register
            if (booDesvios)
            {
    			if (noteDesvios.isNullFechaBatch())
    				data[i].setOpcion(" ");
    			else
    				data[i].setOpcion("R");
            }
            else
            {
    			if (note.isNullFechaBatch())
    				data[i].setOpcion(" ");
    			else
    				data[i].setOpcion("R");
            }

            if (booDesvios)
                data[i].setDocSoporte(noteDesvios.getDocSoporte());
            else
			    data[i].setDocSoporte(note.getDocSoporte());

            //Get company associated to the user
			data[i].setEmpresa(_company);
			data[i].setSistema(params.getAccountingSystem());
			data[i].setUsuario(params.getAccountingUser());

    	    // nSumin
            String nSumin = "";

            if (booDesvios)
            {
                data[i].setEntidad1(noteDesvios.getCodTipoOperacion());
				if (!noteDesvios.isNullNSumin()) nSumin = String.valueOf(noteDesvios.getNSumin());
            }
            else
            {
                data[i].setEntidad1(note.getCodTipoOperacion());
			    if (!note.isNullNSumin()) nSumin = String.valueOf(note.getNSumin());
            }

            // Set im
            qs.setNullDato1Value();
            // Dato1 and the uupp come from executeQSCall on the matching row type, after the
            // previous dato1 has been cleared.
            if (booDesvios)
            {
			    qs.executeQSCall(nSumin,
								 noteDesvios.getCodTipoOperacion(),
								 Long.toString(noteDesvios.getCodCentral()),
								 String.valueOf(noteDesvios.getCodGrupo()),
								 _company,
								 noteDesvios.getCodTipoCombustible(),
								 noteDesvios.getCodSubtipoCombustible(), _userId);
            }
            else
            {
			    qs.executeQSCall(nSumin,
								 note.getCodTipoOperacion(),
								 Long.toString(note.getCodCentral()),
								 String.valueOf(note.getCodGrupo()),
								 _company,
								 note.getCodTipoCombustible(),
								 note.getCodSubtipoCombustible(), _userId);
            }

			if (booDesvios)
            {
                 if (!noteDesvios.isNullNSumin() && qs.getDato1() != null)
                     data[i].setDato1(qs.getDato1());
            }
            else
            {
                if (!note.isNullNSumin() && qs.getDato1() != null)
                    data[i].setDato1(qs.getDato1());
            }

			//Fill value to entidad2
            if (booDesvios)
            {
                // Entidad2 follows the rule used in accounting: fuel code for non-consumption
                // types, toll type first and fuel code second for consumptions.
                if (!noteDesvios.getCodTipoOperacion().equals(params.getConsumptions()))
    			{
    				if (!noteDesvios.isNullNDatosNivelAgr())
    				{
    					String sieFuelCode = null;
    					Long aggrLevel = new Long(noteDesvios.getNDatosNivelAgr());
    					sieFuelCode = qs.getSIEFuelCode(aggrLevel);
    					data[i].setEntidad2(sieFuelCode);
    				}
    			}
    			else
    			{
                    if (!noteDesvios.isNullTipoPeaje())
                        data[i].setEntidad2(noteDesvios.getTipoPeaje());
    				else if (!noteDesvios.isNullNDatosNivelAgr())
    				{
    					String sieFuelCode = null;
    					Long aggrLevel = new Long(noteDesvios.getNDatosNivelAgr());
    					sieFuelCode = qs.getSIEFuelCode(aggrLevel);
    					data[i].setEntidad2(sieFuelCode);
    				}
    			}
            }
            else
            {
    			if (!note.getCodTipoOperacion().equals(params.getConsumptions()))
    			{
    				if (!note.isNullNDatosNivelAgr())
    				{
    					String sieFuelCode = null;
    					Long aggrLevel = new Long(note.getNDatosNivelAgr());
    					sieFuelCode = qs.getSIEFuelCode(aggrLevel);
    					data[i].setEntidad2(sieFuelCode);
    				}
    			}
    			else
    			{
                    if (!note.isNullTipoPeaje())
                        data[i].setEntidad2(note.getTipoPeaje());
    				else if (!note.isNullNDatosNivelAgr())
    				{
    					String sieFuelCode = null;
    					Long aggrLevel = new Long(note.getNDatosNivelAgr());
    					sieFuelCode = qs.getSIEFuelCode(aggrLevel);
    					data[i].setEntidad2(sieFuelCode);
    				}
    			}
            }

			String itc = CenCmbSieUtil.getFormatoImporteSIE(impTotalCont);
			data[i].setImpTotalCont(itc);

			data[i].setFecCont(ratioDate);

			//Get UUPP
			if (qs.getUupp() != null)
				data[i].setCentroDestino("C" + qs.getUupp());

            if (booDesvios)
            {
			    if (!noteDesvios.isNullReferencia()) data[i].setRefInt1(noteDesvios.getReferencia());
            }
            else
            {
    			if (!note.isNullReferencia()) data[i].setRefInt1(note.getReferencia());
            }

            String ic = null;

            if (booDesvios)
            {
                ic = CenCmbSieUtil.getFormatoImporteSIE(noteDesvios.getImporte());
    			data[i].setImpCont(ic);
            }
            else
            {
                ic = CenCmbSieUtil.getFormatoImporteSIE(note.getImporte());
    			data[i].setImpCont(ic);
            }

			data[i].setUniOperativ(params.getOperativeUnit());
			data[i].setCentroOrigen(_sourceCenter);
			data[i].setFecOper(CenCmbSieCcInterfaceCalendar.getCurrentDate());

			if (i == 0) data[i].setInicio(_INIT_MARK);
			if (i == (notes.size() - 1)) data[i].setFin(_END_MARK);

            if (booDesvios)
                data[i].setRefSistOrig(noteDesvios.getRefSistOrig());
            else
			    data[i].setRefSistOrig(note.getRefSistOrig());

            //Local variables
    		String necExpr = null;
    		Long fuelType = null;
    		Long fuelSubtype = null;
    		String operationType = null;
    		Long plant = null;

    		//Get data
    		StringBuffer sDate = new StringBuffer();
    		// The date is rebuilt from ratioDate for every note, in the same yyyy-MM-dd form
    		// accounting uses, and serves as the key for both expression lookups.
    		sDate.append(ratioDate.substring(0, 4)); sDate.append("-");
    		sDate.append(ratioDate.substring(4, 6)); sDate.append("-");
    		sDate.append(ratioDate.substring(6));

    		Date date = null;
    		date = Date.valueOf(sDate.toString());

            if (booDesvios)
            {
    			if (!noteDesvios.isNullCodTipoCombustible())
    				fuelType = new Long(noteDesvios.getCodTipoCombustible());
    			if (!noteDesvios.isNullCodSubtipoCombustible())
    				fuelSubtype = new Long(noteDesvios.getCodSubtipoCombustible());
    			if (!noteDesvios.isNullCodTipoOperacion())
    				operationType = noteDesvios.getCodTipoOperacion();
            }
            else
            {
    			if (!note.isNullCodTipoCombustible())
    				fuelType = new Long(note.getCodTipoCombustible());
    			if (!note.isNullCodSubtipoCombustible())
    				fuelSubtype = new Long(note.getCodSubtipoCombustible());
    			if (!note.isNullCodTipoOperacion())
    				operationType = note.getCodTipoOperacion();
            }

    		//Operation type codes
            String TYPE_OPERATION_CC = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CO", _errorBundle );
            // These five operation-type codes are read from global constants for every note.
            // TYPE_OPERATION_CC, CI and CP skip the balance expression; TYPE_OPERATION_EP and CP
            // allow notes with no plant; TYPE_OPERATION_CU adds the group as a lookup key.
            String TYPE_OPERATION_CI = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CI", _errorBundle );
            String TYPE_OPERATION_CP = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CP", _errorBundle );
            String TYPE_OPERATION_EP = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", _errorBundle );
            String TYPE_OPERATION_CU = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", _errorBundle );

            boolean isNullCodCentral = false;
            long codGrupo = 0, codCentral =0, tipoCombustible=0, subtipoCombustible=0;
            boolean isNullTipoPeaje = false;

            if (booDesvios)
            {
                isNullCodCentral      = noteDesvios.isNullCodCentral();
                codGrupo              = noteDesvios.getCodGrupo();
                isNullTipoPeaje       = noteDesvios.isNullTipoPeaje();
                codCentral            = noteDesvios.getCodCentral();
                tipoCombustible       = noteDesvios.getCodTipoCombustible();
                subtipoCombustible    = noteDesvios.getCodSubtipoCombustible();
            }
            else
            {
                isNullCodCentral      = note.isNullCodCentral();
                codGrupo              = note.getCodGrupo();
                isNullTipoPeaje       = note.isNullTipoPeaje();
                codCentral            = note.getCodCentral();
                tipoCombustible       = note.getCodTipoCombustible();
                subtipoCombustible    = note.getCodSubtipoCombustible();
            }

            // Expressions are computed for notes with a plant, and for plant-less notes of the EP
            // or CP types. Other plant-less notes get neither an expression nor a process row.
            if (isNullCodCentral == false || operationType.equals(TYPE_OPERATION_EP) || operationType.equals(TYPE_OPERATION_CP))
            {
                if (!isNullCodCentral)
                {
                    if (booDesvios)
                        plant = new Long(noteDesvios.getCodCentral());
                    else
    				    plant = new Long(note.getCodCentral());
    		    }

                //NOTA: Comprobamos si se nos advierte en el log de que falta alguno de estos datos para
                // el cálculo de las expresiones de ENB i ENG&ENP
                _log.trace("Date --> "+date.toString());
                _log.trace("FuelType --> "+fuelType);
                _log.trace("FuelSubtype --> "+fuelSubtype);
                _log.trace("OperationType --> "+operationType.toString());
                if (isNullCodCentral == false)
                    _log.trace("Plant --> "+plant.toString());

                // For the CI, CC and CP types no balance expression is looked up, and necExpr
                // stays null. The other types look one up, with the group as an extra key for
                // consumptions.
                if (operationType.equals(TYPE_OPERATION_CI) || operationType.equals(TYPE_OPERATION_CC) || operationType.equals(TYPE_OPERATION_CP))
                {
                     //No aplica: sin expresion de necesidad de balance
                }
                else
                {
                    Long grupoENB = null;
                    if (operationType.equals(TYPE_OPERATION_CU))
                        grupoENB = new Long(codGrupo);
                    necExpr = qs.getNecessityExpression(date, fuelType, fuelSubtype, operationType, plant, grupoENB);
                }
                _log.trace("Expresion de necesidad de Balance --> "+necExpr);

                // The balance expression goes to Dato2 only when the note has no toll type.
                if (necExpr != null && isNullTipoPeaje)
                    data[i].setDato2(necExpr);

                 //Get necessity expenditure expression
                String necExprGasto = null;
                Long grupoENG = null;
                if (operationType.equals(TYPE_OPERATION_CU))
                    grupoENG = new Long(codGrupo);

                // The expenditure expression is keyed by the operation type, or by the toll type
                // in its place when the note has one. The result, if any, fills Proyecto.
                if (isNullTipoPeaje)
                {
                    necExprGasto = qs.getNecessityExpenditureExpression(date, fuelType, fuelSubtype, operationType, plant, grupoENG);
                }
                else
                {
                    if (booDesvios)
                    {
                        necExprGasto = qs.getNecessityExpenditureExpression(date, fuelType, fuelSubtype, noteDesvios.getTipoPeaje(), plant, grupoENG);
                    }
                    else
                    {
                        necExprGasto = qs.getNecessityExpenditureExpression(date, fuelType, fuelSubtype, note.getTipoPeaje(), plant, grupoENG);
                    }
                }
                _log.trace("Expresion de necesidad de Gasto --> "+necExprGasto);

                if (necExprGasto != null) data[i].setProyecto(necExprGasto);

                _log.trace("Campo Proyecto --> "+data[i].getProyecto());
                _log.trace("Campo Dato2 --> "+data[i].getDato2());
                _log.trace("Campo Opcion --> "+data[i].getOpcion().toString());
                _log.trace("Campo Empresa --> "+data[i].getEmpresa().toString());
                _log.trace("Campo DocSoprte --> "+data[i].getDocSoporte().toString());
                _log.trace("Campo Sistema --> "+data[i].getSistema().toString());
                _log.trace("Campo Usuario --> "+data[i].getUsuario().toString());
                _log.trace("Campo Entidad --> "+data[i].getEntidad1().toString());
                _log.trace("Campo Dato1 --> "+data[i].getDato1());
                _log.trace("Campo Entidad2 --> "+data[i].getEntidad2());
                _log.trace("Campo TotalCont --> "+data[i].getImpTotalCont().toString());
                _log.trace("Campo FecCont --> "+data[i].getFecCont().toString());
                _log.trace("Campo CentroDestino --> "+data[i].getCentroDestino());
                _log.trace("Campo RefInt1 --> "+data[i].getRefInt1());
                _log.trace("Campo ImpCont --> "+data[i].getImpCont().toString());
                _log.trace("Campo UniOperativ --> "+data[i].getUniOperativ().toString());
                _log.trace("Campo CentroOrigen --> "+data[i].getCentroOrigen().toString());
                _log.trace("Campo FecOper --> "+data[i].getFecOper().toString());
                _log.trace("Campo Inicio --> "+data[i].getInicio());
                _log.trace("Campo Fin --> "+data[i].getFin());
                _log.trace("Campo RefSistOrig --> "+data[i].getRefSistOrig().toString());

                // A process row is logged when the operation type is listed for the year and
                // either a needed balance expression is missing or the expenditure expression is
                // missing.
                if (((necExpr == null &&
                    operationType.equals(TYPE_OPERATION_CI) == false && operationType.equals(TYPE_OPERATION_CC) == false && operationType.equals(TYPE_OPERATION_CP) == false)
                    || necExprGasto == null)
                    && otWithNE != null && otWithNE.containsKey(operationType))
		        {
    		        Pool dbPool = null;
                	Connection procConn = null;

                	try
                	{
                		CenCmbBdiElements bdi = null;
                		CenBdiSearchUserInfoData userInfo = null;
                    	CenCmbCentrals central = null;
                    	String centralDesc = null;
                    	StringBuffer desc = new StringBuffer();

                        dbPool = Pool.getInstance();
                        procConn = dbPool.getConnection("dbcencom", this.getClass().getName());
                        procConn.setAutoCommit(false);
                        // Each logged row draws a new execution id from CENCMB_SEQ_ID_EJEC into
                        // lSequence before the row is built.
                        lSequence = dbPool.getSequence ("CENCMB_SEQ_ID_EJEC");

                        userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _CMB_MODULE);
                	    long idCompany = new Long(userInfo.getCodEmpresa()).longValue();

                	    bdi = CenCmbBdiElements.getInstance(idCompany);
                    	central = bdi.getCentral(codCentral);
                    	if (central != null) centralDesc = central.getSDescripcion();

                        CencmbProcesos proc = new CencmbProcesos();
                        proc.newId(procConn);
                        proc.setNUsuario(_userId);
                        proc.setFecHorAct(new Date((new java.util.Date()).getTime()));
                        proc.setTipoProceso("RAT");
                        proc.setFechaTs(new Timestamp((new java.util.Date()).getTime()));
                        proc.setIdEjec(lSequence);

						// Description example: with both expressions missing the text starts FALTA
						// EXPRESIÓN DE NECESIDAD DE BALANCE (ENB)  Y EXPRESION DE NECESIDAD DE
						// GASTO (ENG). With only the expenditure one missing it starts FALTA
						// EXPRESIÓN DE NECESIDAD DE GASTO (ENG). Plant, timestamp and fuel
						// type/subtype follow in both cases.
						if (necExpr == null &&
                            operationType.equals(TYPE_OPERATION_CI) == false && operationType.equals(TYPE_OPERATION_CC) == false && operationType.equals(TYPE_OPERATION_CP) == false)
                        {
                            desc.append("FALTA EXPRESIÓN DE NECESIDAD DE BALANCE (ENB) ");
                        }

                        if (necExprGasto == null)
                        {
    						if (necExpr == null &&
                                operationType.equals(TYPE_OPERATION_CI) == false && operationType.equals(TYPE_OPERATION_CC) == false && operationType.equals(TYPE_OPERATION_CP) == false)
                            {
                                desc.append(" Y EXPRESION DE");
                                desc.append(" NECESIDAD DE GASTO (ENG) ");
                            }
    						else
                            {
                                desc.append("FALTA EXPRESIÓN DE");
    							desc.append(" NECESIDAD DE GASTO (ENG) ");
                            }
    					}

                        if (centralDesc != null)
                        {
                            desc.append("PARA LA CENTRAL: ");
                            desc.append(centralDesc);
                        }
                        desc.append(" CON FECHA: ");
                        desc.append(proc.getFechaTs());
                        desc.append(" PARA EL COMBUSTIBLE (T/S): ");
                        desc.append(tipoCombustible);
                        desc.append("/");
                        desc.append(subtipoCombustible);

                        proc.setDescripcion(desc.toString());
            	        proc.setIdSecuencialElementos(userInfo.getIdSecuencialElementosEmpresa());
                        proc.insert(procConn);

                        procConn.commit();
                    }
                    catch (Exception e)
                    {
                       	_log.error(e.getMessage());
                       	e.printStackTrace();
                    }
                    finally
                    {
                       	if (procConn != null)
                        {
                            dbPool.freeConnection("dbcencom", this.getClass().getName(), procConn);
                            procConn = null;
                        }
                    }
		        }
            }
		}

		CenCmbOcenDIVBroker broker = null;
		// The DIV broker shares the main connection and the constants loaded by doAccounting; the
		// DIV login, password and sending system also come from _cons.
		broker = new CenCmbOcenDIVBroker (_conn, _log, _errorBundle, _cons);
		broker.setSieInterfaceData(data);

		broker.setDIVUserInfo(_cons.getUserLogin(), _cons.getUserPassword());
		broker.setMsgFrom(_cons.getCmbSystemProcedence());

		StringBuffer sDate = new StringBuffer();
		sDate.append(ratioDate.substring(0, 4)); sDate.append("-");
		sDate.append(ratioDate.substring(4, 6)); sDate.append("-");
		sDate.append(ratioDate.substring(6));

		Date date = null;
		date = Date.valueOf(sDate.toString());

		// The message type depends on the first line only. A first line whose Entidad1 is none of
		// the six entry and purchase types sends a consumption message; otherwise an entry
		// message. Option R picks the daily type on the accounting date, and any other option the
		// monthly type dated by CenCmbDate.lastDay, so a blank-option consumption group is sent as
		// monthly consumption.
		if (!data[0].getEntidad1().equals(params.getPlantEntries())
		    && !data[0].getEntidad1().equals(params.getPlantEntriesCoalImport())
		    && !data[0].getEntidad1().equals(params.getPortEntries())
		    && !data[0].getEntidad1().equals(params.getPlantPurchases())
		    && !data[0].getEntidad1().equals(params.getPlantPurchasesCoalImport())
		    && !data[0].getEntidad1().equals(params.getPortPurchasesCoal()))
		{

	    	if (data[0].getOpcion().equals(_BCK_OPTION_ACCOUNT))
			{
		    	broker.setMsgType(_cons.getMsgTypeDailyConsumption());
		    	broker.setMsgDescription(_cons.getMsgTypeDailyConsumption());
	    		broker.setMsgAccDate(date);
			}
	    	else
			{
		    	broker.setMsgType(_cons.getMsgTypeMonthlyConsumption());
		    	broker.setMsgDescription(_cons.getMsgTypeMonthlyConsumption());
	    		broker.setMsgAccDate(CenCmbDate.lastDay(date));
			}
		}
		else
		{
	    	if (data[0].getOpcion().equals(_BCK_OPTION_ACCOUNT))
			{
		    	broker.setMsgType(_cons.getMsgTypeDailyEntry());
		    	broker.setMsgDescription(_cons.getMsgTypeDailyEntry());
	    		broker.setMsgAccDate(date);
			}
	    	else
			{
		    	broker.setMsgType(_cons.getMsgTypeMonthlyEntry());
		    	broker.setMsgDescription(_cons.getMsgTypeMonthlyEntry());
	    		broker.setMsgAccDate(CenCmbDate.lastDay(date));
			}
		}

    	// The message company comes from the first line, which carries _company like every other
    	// line.
    	broker.setMsgCompany(data[0].getEmpresa());
		broker.setSieIdHecho(sieIdHecho);
		broker.setSieIdComponent(sieIdComponent);
		out = broker.invokeSieInterface();

		_log.trace("END accountByDiv");

		return out;
	}

	/**
	 * Calculates total value for input delivery notes (entries).
	 *
	 * @param notes Vector containing delivery notes with immediate
	 * consumption.
	 * @param apuntesDesvios Indicates si es un Desvio o un Hecho Contable
	 * @return Total value of possible consumptions for the same delivery
	 * notes.
	 *
	 */

	private double getImpTotalCont (Vector notes, boolean apuntesDesvios)
	{
		// Sums getImporte over the rows of the class chosen by apuntesDesvios, using plain double
		// addition with no rounding before formatting. An empty vector gives 0; rows of 100.5 and
		// 20 give 120.5.
		double impTotalCont = 0;

		if (apuntesDesvios)
		{
	        for (int i=0; i < notes.size(); i++)
	        {
			    CencmbRatiosSieCcDesvios note = null;

			    note = (CencmbRatiosSieCcDesvios)notes.elementAt(i);
			    impTotalCont += note.getImporte();
		    }
		}
		else
		{
	        for (int i=0; i < notes.size(); i++)
	        {
			    CencmbRatiosSieCcApuntes note = null;

			    note = (CencmbRatiosSieCcApuntes)notes.elementAt(i);
			    impTotalCont += note.getImporte();
		    }
        }

		return impTotalCont;
	}

    /**
     *
     * Gets all operation types that are on the NE table
     *
     * @param year Year
     * @throws SQLException Database acess problem or SQL problem
     * @return HashMap with keys as operation type, or null if none
     *
     */

    private HashMap getOperationTypesWithNE (String year)
                                             throws SQLException
    {
        // Searches CencmbExpresionNecesidad rows whose FECHA equals the year text. It returns
        // their distinct operation types as keys with empty values, used only as a membership set.
        // It returns null rather than an empty map when the year has no rows, which is why callers
        // test for null before containsKey.
        HashMap map = null;
        Vector rows = null;
        CencmbExpresionNecesidad neTable = null;
        StringBuffer where = null;

        //Look for the operation types in the NE table for the given year
        where = new StringBuffer("");
        where.append("FECHA = '");
        where.append(year);
        where.append("'");

        rows = CencmbExpresionNecesidad.search(_conn, where.toString(), null);

        //If there's at least one row continue, if not, no entry
        if (rows.size() > 0)
        {
            map = new HashMap();

            for (int i=0; i < rows.size(); i++)
            {
                neTable = (CencmbExpresionNecesidad) rows.get(i);

                if (!map.containsKey(neTable.getCodTipoOperacion()))
                    map.put(neTable.getCodTipoOperacion(), "");
            }
        }

        return map;
    }

    /**
     * Constants
     */

    private final String _CMB_MODULE = "CMB";
    /**
     * Blank option matching the value accounting and accountByDiv write on normal posting lines.
     */
    private final String _ACC_OPTION_ACCOUNT = " ";
    /**
     * Option value of reversal lines; accountByDiv compares the first line's option with it to
     * choose daily message types.
     */
    private final String _BCK_OPTION_ACCOUNT = "R";
    /**
     * Marker stored in SecHechoRetorno of reversal notes; the closure queries of the transit and
     * ratio flows only consider rows where that column is null.
     */
    private final String _SIE_BCK_RETURNED_SEQUENCE = "RETROCED. SIE";
    /**
     * Start mark set on the first line of every group sent by either sender.
     */
    private final String _INIT_MARK = "I";
    /**
     * End mark set on the last line of every group; a one-line group carries both marks.
     */
    private final String _END_MARK = "F";


    /**
     * Private fields
     */

	private String _sourceCenter = null;

	/* DATABASE CONNECTION */
	private Connection _conn = null;
	/* LOG FILE */
	private Log _log = null;
	/* CURRENT PROFILE IDENTIFIER */
	private long _profileId = 0;
	/* USER NAME */
	private String _userName = null;
	/* USER IDENTIFIER */
	private long _userId = 0;
	/* COUNTRY */
	private String _country = null;
	/* LANGUAGE */
	private String _language = null;
	/* HEADER REQUEST */
	private CenRqHeaderData _header = null;
	/* ERROR MESSAGES BUNDLE */
	private ResourceBundle _errorBundle = null;
	/* COMPANY CODE */
	private String _company = null;
	/* CONSTANTS */
	private CenCmbOfficeControlConstants _cons = null;
}
