/*
 * Sends the dispatch records (CencmbInfoDespacho) and deviation records
 * (CencmbInfoDespachoDesvios) picked for one CencmbRatiosConsumo record to DD, all in one database
 * transaction. executeBusiness stamps each picked record with the ratio date. It then loads the
 * records already sent this month for the ratio's central, adds their amounts into matching
 * records through compareNotes and accumulateNotes, and passes both untouched copies and
 * accumulated records to CenCmbOfficeControlDataTransfer. When dispatch records are picked,
 * deviations are folded into matching dispatch records or into temporary N_USUARIO = -1 records,
 * and after a successful transfer updateDeviationsFields copies accounting fields back onto each
 * deviation. Every write uses one non-auto-commit connection, committed at the end and rolled back
 * in the finally block.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlCCCDataResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ISendOfficeRequest;
import com.cydenex.ocen.combustibles.servlets.common.SendOfficeRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point: executeBusiness does the work and stores a result on the ExecuteObject, and
 * getResult reads that result back; the static helpers compareNotes and accumulateNotes are also
 * public.
 */
public class CenCmbSendOffice extends CenCmbStandardService {

	/**
	 * Returns whatever executeBusiness stored with setBusinessObject; that happens only after the
	 * commit succeeds, and the cast fails if the stored object is not a Result.
	 */
	protected Result getResult(ExecuteObject executeObject) throws com.cydenex.ocen.util.CenBusinessRuleException {
		return (Result)executeObject.getBusinessObject();
	}

	/**
	 * Order of work: validate the request, read the ratio record and this month's sent records,
	 * stamp the picked records, then take one of two paths. One path runs when dispatch records
	 * are picked and matches deviations into them; the other runs when only deviations are picked.
	 * If neither list has entries, nothing is sent, the transaction is committed with no changes
	 * and setEnviado is never called.
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws com.cydenex.ocen.util.CenBusinessRuleException
	{
		Request request = null;
		Log log = Log.getInstance();
		log.trace("START method CenCmbSendOffice");

		request = executeObject.getRequest();
		Connection conn = null;
		Pool dbPool = null;
		// Holds the OR-joined id filter; the dispatch path reuses it after the transfer with an
		// added N_USUARIO clause, while the deviation-only path replaces it with a fresh buffer.
		StringBuffer sbWhere = new StringBuffer(1000);
		// Receives the search results, which are then accumulated in place; it holds dispatch
		// records in the first path and deviation records in the second.
		List lstApuntes = new ArrayList();
		// Only the month of this value matters, because getSentNotes truncates both sides of its
		// date test to the month.
		java.sql.Date datToday = new java.sql.Date((new java.util.Date()).getTime());
		List lstSentNotes = null;
        // Gets copies taken before any accumulation, plus the placeholders created for unmatched
        // deviations; it is cast to Vector for setTransferData.
        List lstApuntesNoAcum = new Vector();
	
		try
		{
			dbPool = Pool.getInstance();
			// The connection is tagged with this class name; the finally block returns it to the
			// pool under pool name "dbcencom".
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, every update, insert and delete below forms one transaction,
			// committed after the chosen path finishes and rolled back in finally if anything
			// throws.
			conn.setAutoCommit(false);

            // A request of any other class throws ClassCastException here, which reaches the
            // generic catch and becomes error code 100.
            ISendOfficeRequest rq = (SendOfficeRequestDOMImpl) request;	
            // Runs before any record is read or written, so a rejected request leaves the database
            // untouched.
            rq.validateMandatoryFields();

            // Language and country are used only to build the Locale of the error bundle, which
            // the constants and transfer objects receive.
            Language language = request.getLanguage();
            Country country = request.getCountry();

            long userId = rq.getUser().getId();

            CenCmbOfficeControlCCCDataResultDOMImpl result = null;
            // Filled with setEnviado by whichever path runs; it is published on the ExecuteObject
            // only after commit.
            result = new CenCmbOfficeControlCCCDataResultDOMImpl();


        // read error messages for business rules
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

        // Crear un objeto de manera que al construirse obtenga los id de los elementos BDI que contiene la tabla
            CenCmbBdiElements bdiElements = null;
            CenBdiSearchUserInfoData userInfo = null;
                // User info is looked up for module "CMB"; its company code, boxed as a Long, is
                // the key passed to CenCmbBdiElements.getInstance.
                userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
                bdiElements = CenCmbBdiElements.getInstance(new Long(userInfo.getCodEmpresa()));


         //Creo la clase que contiene las constantes usadas
         CenCmbOfficeControlConstants consTantes = new CenCmbOfficeControlConstants(conn,errorBundle);

         //Creo el objeto para llamar al Dos
         CenCmbOfficeControlDataTransfer trans = null;
         // The transfer object receives this same connection, so whatever it does through conn is
         // committed or rolled back together with the rest of this request.
         trans = new CenCmbOfficeControlDataTransfer(conn,log,errorBundle,consTantes,bdiElements);

        // Leo los ratios de consumo seleccionados
            long nRatiosConsumo = rq.getNRatiosConsumo();
            // This record drives the run: getFecRatio becomes FECHA_ENVIO on picked records and
            // the period of placeholders, getCodCentral selects the sent records, and its id is
            // stored on deviations and placeholders.
            CencmbRatiosConsumo objRatiosConsumo = CencmbRatiosConsumo.read(conn, nRatiosConsumo);

        // Apuntes enviados a DD en el mes actual para la central de los ratios
            lstSentNotes = getSentNotes(conn, datToday, log, new Long(objRatiosConsumo.getCodCentral()));

            // Both lists come from the request and either may be empty; their counts choose the
            // path further down.
            ISendOfficeRequest.ApuntesDesviosList notesDevList = rq.getApuntesDesviosList();
            ISendOfficeRequest.ApuntesList notesList = rq.getApuntesList();

            // With ids 7 and 9 the loop builds "( N_INFO_DESPACHO = 7 OR N_INFO_DESPACHO = 9)".
            sbWhere.append('(');
        // Búsqueda de informaciones de despacho para el envío
            for (int i=0; i<notesList.getApuntesCount(); i++)
            {
                ISendOfficeRequest.ApuntesList.Apuntes apunte = notesList.getApuntes(i);
                sbWhere.append(" ").append("N_INFO_DESPACHO").append(" = ").append(apunte.getNInfoDespacho());
                // The separator goes only between terms, so the clause never ends in a dangling
                // OR.
                if (i<(notesList.getApuntesCount()-1))
                    sbWhere.append(" OR ");

    				// Actualiza el campo FECHA_DE_ENVIO de la información de despacho con el valor seleccionado

    					CencmbInfoDespacho cmbInfoDespacho = CencmbInfoDespacho.read(conn,apunte.getNInfoDespacho());

    						// This stamping runs after getSentNotes, so records updated here only
    						// appear in lstSentNotes if they already met its conditions before
    						// this request.
    						cmbInfoDespacho.setFechaEnvio(objRatiosConsumo.getFecRatio());

    					// Each id costs one read and one update; since the later search uses the
    					// same connection inside the same transaction, it sees the new date.
    					cmbInfoDespacho.update(conn);

            }
            // With no ids the buffer is just "()", but it is never searched because the count
            // check below skips that path.
            sbWhere.append(')');

	            // Any picked dispatch record selects the first path even when deviations were also
	            // picked; deviations alone select the second path.
	            if (notesList.getApuntesCount() > 0){
            // Buscar las notas que hay que acumular
                lstApuntes = CencmbInfoDespacho.search(conn, sbWhere.toString(),"");

            // Salvamos los apuntes no acumulados
                for (int i=0; i<lstApuntes.size(); i++)
                    lstApuntesNoAcum.add(((CencmbInfoDespacho)lstApuntes.get(i)).copy());

            // Se revisan uno a uno los apuntes de despacho, para ver si hay que acumular
            // las referidas en DD
                    for (int i=0; i<lstApuntes.size();i++)
                    {
                            // Each dispatch record is compared with every sent record, so one
                            // dispatch record can absorb several sent records and one sent record
                            // can be added into several dispatch records.
                            CencmbInfoDespacho objInfoDespacho = (CencmbInfoDespacho) lstApuntes.get(i);

                            for (int k=0; k<lstSentNotes.size(); k++)
                            {
                                // Si se encuentra una apunte que hay que acumular entonces
                                // se actualiza la información de despacho actual con los valores
                                // del YTD
                                    if (compareNotes(objInfoDespacho, lstSentNotes.get(k)))
                                    {
                                        // accumulateNotes changes objInfoDespacho in place and
                                        // returns that same object; the copies saved in
                                        // lstApuntesNoAcum keep the amounts from before this
                                        // addition.
                                        objInfoDespacho = (CencmbInfoDespacho) CenCmbSendOffice.accumulateNotes(objInfoDespacho, lstSentNotes.get(k), log);
                                        lstApuntes.set(i,objInfoDespacho);
                                    }
                            }
                    }

                    // Fixed before placeholders are appended, so deviations are matched only
                    // against searched records; a placeholder is never matched by a later
                    // deviation, and two unmatched deviations with the same key get separate
                    // placeholders.
                    int apuntesSize = lstApuntes.size();

                // Se actualiza la información de despacho con las informaciones de desvío
                    boolean bExist = false;
                    for (int i=0; i<notesDevList.getApuntesCount(); i++)
                    {
                        // Reset for each deviation, so a placeholder depends only on whether this
                        // deviation matched any searched record.
                        bExist = false;

                        ISendOfficeRequest.ApuntesDesviosList.Apuntes apunte = notesDevList.getApuntes(i);

                        // Actualiza el campo FECHA_DE_ENVIO de la información de despacho desvío con el valor seleccionado

                        CencmbInfoDespachoDesvios cmbDesvios = CencmbInfoDespachoDesvios.read(conn,apunte.getNInfoDespachoDesvios());                                              
                        cmbDesvios.setNRatiosConsumoEnvio(nRatiosConsumo);
                        cmbDesvios.setFechaEnvio(objRatiosConsumo.getFecRatio());
                        
                        // The new send date and ratio id are written before matching; the amounts
                        // added below come from this in-memory deviation.
                        cmbDesvios.update(conn);
                        
                        for (int j=0; j<apuntesSize; j++)
                        {
                            CencmbInfoDespacho objInfoDespacho = (CencmbInfoDespacho) lstApuntes.get(j);
                            // A deviation is added into every dispatch record it matches, not only
                            // the first one.
                            if (compareNotes(objInfoDespacho, cmbDesvios))
                            {
                                objInfoDespacho = (CencmbInfoDespacho) CenCmbSendOffice.accumulateNotes(objInfoDespacho, cmbDesvios, log);
                                lstApuntes.set(j,objInfoDespacho);
                                // Set on any match, which stops a placeholder from being created
                                // for this deviation.
                                bExist = true;
                            }
                        }

                        // Si no existe el apunte de despacho, entonces lo creo
                        // y lo guardo en la BDD
                        if (!bExist)
                        {
                            CencmbInfoDespacho newInfoDespacho = new CencmbInfoDespacho();
                            // Accumulating into a newly constructed record loads the deviation's
                            // amounts into it; the setters that follow copy keys and
                            // classification.
                            newInfoDespacho = (CencmbInfoDespacho) CenCmbSendOffice.accumulateNotes(newInfoDespacho, cmbDesvios, log);
                            // N_USUARIO = -1 tags the placeholder; the post-transfer search finds
                            // it by this value and the cleanup step deletes every row carrying it.
                            newInfoDespacho.setNUsuario(-1L);
                            newInfoDespacho.setNRatiosConsumo(objRatiosConsumo.getNRatiosConsumo());
                            newInfoDespacho.setCodTipoCombustible(cmbDesvios.getCodTipoCombustible());
                            newInfoDespacho.setCodSubtipoCombustible(cmbDesvios.getCodSubtipoCombustible());
                            newInfoDespacho.setTipoInformacion("CON");
                            newInfoDespacho.setPeriodo(objRatiosConsumo.getFecRatio());
                            // A zero code on the deviation is stored as NULL instead of 0;
                            // compareNotes tests isNullCodCentral and isNullCodGrupo, so this
                            // decides which matching rule the placeholder falls under.
                            if (cmbDesvios.getCodCentral() == 0L)
                                newInfoDespacho.setNullCodCentral();
                            else
                                newInfoDespacho.setCodCentral(cmbDesvios.getCodCentral());
                            if (cmbDesvios.getCodGrupo() == 0L)
                                newInfoDespacho.setNullCodGrupo();
                            else
                                newInfoDespacho.setCodGrupo(cmbDesvios.getCodGrupo());
                            if (cmbDesvios.getUnidadFisica() == 0L)
                                newInfoDespacho.setNullUnidadFisica();
                            else
                                newInfoDespacho.setUnidadFisica(cmbDesvios.getUnidadFisica());
                            // The placeholder gets its own id before insert; that id is not in the
                            // original filter, which is why the N_USUARIO clause is added after
                            // the transfer.
                            newInfoDespacho.newId(conn);
                            newInfoDespacho.insert(conn);

                            // The same instance goes into both lists without a copy, so the
                            // transfer sees identical values for it in both Vectors.
                            lstApuntes.add(newInfoDespacho);
                            lstApuntesNoAcum.add(newInfoDespacho);
                        }
                    }

                    // The copies made before accumulation and the accumulated records go to the
                    // transfer as two Vectors; the second cast needs the search to have returned a
                    // Vector, or the ClassCastException ends as error code 100.
                    trans.setTransferData((Vector)lstApuntesNoAcum,(Vector)lstApuntes);

                    // The boolean result decides Enviado; this path passes false, while the
                    // deviation-only path passes true.
                    if (trans.transferData(false)){
                            // Se actualizan los despachos desvíos para que quede reflejado
                            // que se envió información a DD.

                            sbWhere.append(" OR ").append("N_USUARIO").append(" = ").append("-1");
                            // The filter now reads like "( N_INFO_DESPACHO = 7 OR N_INFO_DESPACHO
                            // = 9) OR N_USUARIO = -1", so placeholders are found too, and the
                            // copied fields come from stored rows instead of the in-memory
                            // accumulated objects.
                            lstApuntes = CencmbInfoDespacho.search(conn, sbWhere.toString(),"");

                            for (int i=0; i<notesDevList.getApuntesCount();i++)
                            {
                                ISendOfficeRequest.ApuntesDesviosList.Apuntes apunte = notesDevList.getApuntes(i);

                                // The deviation is read again so that updateDeviationsFields
                                // writes onto its current stored state.
                                CencmbInfoDespachoDesvios cmbDesvios = CencmbInfoDespachoDesvios.read(conn,apunte.getNInfoDespachoDesvios());

                                        for (int j=0; j<lstApuntes.size(); j++)
                                        {
                                        CencmbInfoDespacho objInfoDespacho = (CencmbInfoDespacho) lstApuntes.get(j);
                                        // Runs once per matching record, placeholders included; if
                                        // a deviation matches several records, each match
                                        // overwrites the copied fields and the last one in search
                                        // order stays.
                                        if (compareNotes(objInfoDespacho, cmbDesvios))
                                                updateDeviationsFields(conn, objInfoDespacho, cmbDesvios, log);
                                        }
                            }

                            log.trace("1Información enviada correctamente DD - N_RATIOS_CONSUMO = " + nRatiosConsumo);
                            // Records a successful transfer; the stamped dates and copied fields
                            // are committed below.
                            result.setEnviado(1);

                    }
                    else{
                            log.error("Error enviando información a DD - N_RATIOS_CONSUMO = " + nRatiosConsumo);
                            // The transaction still goes on to cleanup and commit, so the dates
                            // stamped on picked records are kept even though the transfer reported
                            // failure.
                            result.setEnviado(0);
                    }

                    // Borramos las apuntes que se usaron para enviar la información a DD
                    List lstInfoDespacho = CencmbInfoDespacho.search(conn, "N_USUARIO = -1", null);
                    // Runs after success or failure and deletes every N_USUARIO = -1 row this
                    // connection can see, so the placeholders inserted above never outlive the
                    // commit.
                    for (int k=0; k<lstInfoDespacho.size(); k++)
                    {
                        CencmbInfoDespacho objDeleteInfo = (CencmbInfoDespacho)lstInfoDespacho.get(k);
                        objDeleteInfo.delete(conn);
                    }


	            }
	            else if (notesDevList.getApuntesCount() > 0){

	            	// A fresh buffer is needed because the dispatch filter holds only "()" on this
	            	// path.
	            	sbWhere = new StringBuffer(1000);

	                sbWhere.append('(');
	                // Búsqueda de informaciones de despacho desviadas... sólo hay que actualizar...
	                for (int i=0; i<notesDevList.getApuntesCount(); i++)
	                {
	                    ISendOfficeRequest.ApuntesDesviosList.Apuntes apunte = notesDevList.getApuntes(i);
	                    // With deviation ids 4 and 6 the filter becomes "( N_INFO_DESPACHO_DESVIO
	                    // = 4 OR N_INFO_DESPACHO_DESVIO = 6)".
	                    sbWhere.append(" ").append("N_INFO_DESPACHO_DESVIO").append(" = ").append(apunte.getNInfoDespachoDesvios());
	                    if (i<(notesDevList.getApuntesCount()-1))
	                        sbWhere.append(" OR ");

	                    // Actualiza el campo FECHA_DE_ENVIO de la información de despacho desvío con el valor seleccionado

						CencmbInfoDespachoDesvios cmbDesvios = CencmbInfoDespachoDesvios.read(conn,apunte.getNInfoDespachoDesvios());

							cmbDesvios.setNRatiosConsumoEnvio(nRatiosConsumo);
							cmbDesvios.setFechaEnvio(objRatiosConsumo.getFecRatio());
							
						// Same stamping as the dispatch path, again one read and one update per id
						// before the search below.
						cmbDesvios.update(conn);

	                }
	                sbWhere.append(')');

	                 // From here on lstApuntes holds CencmbInfoDespachoDesvios objects, and the
	                 // casts in the loops below depend on that.
	                 lstApuntes = CencmbInfoDespachoDesvios.search(conn, sbWhere.toString(),"");

	                 // Salvamos los apuntes no acumulados
	                     for (int i=0; i<lstApuntes.size(); i++)
	                         lstApuntesNoAcum.add(((CencmbInfoDespachoDesvios)lstApuntes.get(i)).copy());

	                     // Se revisan uno a uno los apuntes de despacho, para ver si hay que acumular
	                     // las referidas en DD
	                             for (int i=0; i<lstApuntes.size(); i++)
	                             {
	                                     // Sent records are added into each deviation just as in
	                                     // the dispatch path; this path creates no placeholders
	                                     // and does not copy accounting fields back afterwards.
	                                     CencmbInfoDespachoDesvios objInfoDespachoDesv = (CencmbInfoDespachoDesvios) lstApuntes.get(i);

	                                     for (int k=0; k<lstSentNotes.size(); k++)
	                                     {
	                                         // Si se encuentra una apunte que hay que acumular entonces
	                                         // se actualiza la información de despacho actual con los valores
	                                         // del YTD
	                                             if (compareNotes(objInfoDespachoDesv, lstSentNotes.get(k)))
	                                             {
	                                                 objInfoDespachoDesv = (CencmbInfoDespachoDesvios) CenCmbSendOffice.accumulateNotes(objInfoDespachoDesv, lstSentNotes.get(k), log);
	                                                 lstApuntes.set(i,objInfoDespachoDesv);
	                                             }
	                                     }
	                             }


	                	// Both Vectors hold deviation records on this path, copies from before
	                	// accumulation and accumulated ones.
	                	trans.setTransferData((Vector)lstApuntesNoAcum,(Vector)lstApuntes);



	                	// true is passed here, unlike the dispatch path; success or failure only
	                	// changes Enviado, and the commit follows either way.
	                	if (trans.transferData(true)){

	                			log.trace("2Información enviada correctamente DD - N_RATIOS_CONSUMO = " + nRatiosConsumo);
	                                        result.setEnviado(1);

	                	}
	                	else{
	                                        log.error("Error enviando información a DD - N_RATIOS_CONSUMO = " + nRatiosConsumo);
	                                        result.setEnviado(0);

	                	}

	            }

            // Commit happens whichever path ran and whatever the transfer returned; the result is
            // published only if the commit succeeds.
            conn.commit();
            executeObject.setBusinessObject(result);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			log.trace(e.getMessage());
			// SQL errors and invalid requests both become error code 1, with the exception message
			// used as both texts.
			throw new com.cydenex.ocen.util.CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new com.cydenex.ocen.util.CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
		catch (Exception e)
		{
		    e.printStackTrace();
			log.trace(e.getMessage());
			// Any other exception becomes code 100 with the fixed text "1" and the original
			// message.
			throw new com.cydenex.ocen.util.CenBusinessRuleException(100,"1",e.getMessage());
		}
		finally {
			try {
				// This rollback also runs after a successful commit, when no changes are pending;
				// after an exception it discards every stamp, insert and delete made by this
				// request.
				conn.rollback();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", new CenCmbSendOffice().getClass().getName(), conn);
			log.trace("END method CenCmbSendOffice");
		}
	}
        /**
         * Este método retorna las apuntes activas enviadas a DD en el mes de la fecha indicada
         * para la central indicada
         * 
         * @param conn
         * @param dateSend
         * @param log
         * @param lIdCentral
         * @return
         * @throws SQLException
         */
        private List getSentNotes(Connection conn, Date dateSend, Log log, long lIdCentral)
        throws SQLException
        {
                // Returns one mixed list: active dispatch records (FLAG_ACTIVO = 1) that have an
                // ID_HECHO_CONTABLE, a FECHA_ENVIO in the calendar month of dateSend and
                // COD_CENTRAL = lIdCentral, followed by deviation records meeting the same
                // conditions. Callers tell the entries apart with instanceof.
                List lstResult = new ArrayList();
                List  lstAux;
                log.trace("BEGIN getSentNotes");
	                // Both dates are truncated to the first day of their month, so a FECHA_ENVIO
	                // on day 3 matches a dateSend on day 28 of the same month, but not one in the
	                // previous month; getDateString must produce text matching the 'YYYY-MM-DD'
	                // mask.
	                lstAux = CencmbInfoDespacho.search(conn, "FLAG_ACTIVO" + " = 1" + " AND " + 
	                                                                  "ID_HECHO_CONTABLE" + " IS NOT NULL" + " AND TRUNC(" + "FECHA_ENVIO" + ",'MONTH') = TRUNC(TO_DATE('" + CenCmbDate.getDateString(dateSend) + "','YYYY-MM-DD'),'MONTH')" + 
								  " AND COD_CENTRAL = " + lIdCentral, null
                                ); 
                

                // Dispatch records are added first, so callers meet them before deviation records
                // when walking the list.
                for (int i=0; i<lstAux.size(); i++)
                        lstResult.add(lstAux.get(i));
                
	                // Same conditions as the dispatch query, so deviations already sent this month
	                // for the central are accumulated as well.
	                lstAux = CencmbInfoDespachoDesvios.search(conn, "FLAG_ACTIVO" + " = 1" + " AND " + 
	                                                          "ID_HECHO_CONTABLE" + " IS NOT NULL" + 
	                                                          " AND TRUNC(" + "FECHA_ENVIO" + ",'MONTH') = TRUNC(TO_DATE('" + CenCmbDate.getDateString(dateSend) + "','YYYY-MM-DD'),'MONTH')" + 
	                                                          " AND COD_CENTRAL = " + lIdCentral, null );

                for (int i=0; i<lstAux.size(); i++)
                        lstResult.add(lstAux.get(i));
                
                log.trace("END getSentNotes");

                return lstResult;
        }
        /**
         * Método para comparar apuntes
         * 
         * @param objInfo
         * @param objSentInfo
         * @return
         */
        public static boolean compareNotes(Object objInfo, Object objSentInfo){

                // Says whether two records share an accumulation key, for any pairing of dispatch
                // and deviation records. Rule a: both have a central, neither has a grupo, and
                // fuel type and subtype are equal. Rule b: both have a central and a grupo, the
                // grupos are equal, and type and subtype are equal. Only the presence of a central
                // is checked; getSentNotes already restricts sent records to one central.
                boolean booFind = false;
                CencmbInfoDespacho objInfoDespacho=null, objInfoDespachoSent=null;
                CencmbInfoDespachoDesvios objInfoDespachoDesv=null, objInfoDespachoDesvSent=null;

                // All four type pairings apply the same two rules; any other type, or null, fails
                // every instanceof test and leaves booFind false.
                if (objInfo instanceof CencmbInfoDespacho){
                        objInfoDespacho =  (CencmbInfoDespacho)objInfo;
                        if (objSentInfo instanceof CencmbInfoDespacho){
                                objInfoDespachoSent = (CencmbInfoDespacho) objSentInfo;
                                /* a) using de CODIGO CENTRAL */
                                if(   !objInfoDespacho.isNullCodCentral() && 
                                      !objInfoDespachoSent.isNullCodCentral() && 
                                      objInfoDespacho.isNullCodGrupo() && 
                                      objInfoDespachoSent.isNullCodGrupo() && 
                                      objInfoDespacho.getCodTipoCombustible() == objInfoDespachoSent.getCodTipoCombustible() && 
                                      objInfoDespacho.getCodSubtipoCombustible() == objInfoDespachoSent.getCodSubtipoCombustible() )
                                {
                                        // Example for rule a: both centrals set, both grupos null,
                                        // type 2 and 2, subtype 1 and 1, so the result is true; if
                                        // only one side has a grupo, neither rule can match.
                                        booFind = true;
                                }
                                /* b) using de CODIGO GRUPO */
                                if(   !objInfoDespacho.isNullCodCentral() && 
                                      !objInfoDespachoSent.isNullCodCentral() && 
                                      !objInfoDespacho.isNullCodGrupo() && 
                                      !objInfoDespachoSent.isNullCodGrupo() && 
                                      objInfoDespacho.getCodGrupo() == objInfoDespachoSent.getCodGrupo() && 
                                      objInfoDespacho.getCodTipoCombustible() == objInfoDespachoSent.getCodTipoCombustible() && 
                                      objInfoDespacho.getCodSubtipoCombustible() == objInfoDespachoSent.getCodSubtipoCombustible() )
                                {
                                        // Rule b cannot overlap rule a, because one needs both
                                        // grupos null and the other needs both set; grupo 5
                                        // against 5 with equal type and subtype matches, while 5
                                        // against 6 does not.
                                        booFind = true;
                                }

                        }
                        else if (objSentInfo instanceof CencmbInfoDespachoDesvios){
                                objInfoDespachoDesvSent = (CencmbInfoDespachoDesvios)objSentInfo;
                                /* a) using de CODIGO CENTRAL */
                                if(   !objInfoDespacho.isNullCodCentral() && 
                                      !objInfoDespachoDesvSent.isNullCodCentral() && 
                                      objInfoDespacho.isNullCodGrupo() && 
                                      objInfoDespachoDesvSent.isNullCodGrupo() && 
                                      objInfoDespacho.getCodTipoCombustible() == objInfoDespachoDesvSent.getCodTipoCombustible() && 
                                      objInfoDespacho.getCodSubtipoCombustible() == objInfoDespachoDesvSent.getCodSubtipoCombustible() )
                                {
                                        booFind = true;
                                }
                                /* b) using de CODIGO GRUPO */
                                if(   !objInfoDespacho.isNullCodCentral() && 
                                      !objInfoDespachoDesvSent.isNullCodCentral() && 
                                      !objInfoDespacho.isNullCodGrupo() && 
                                      !objInfoDespachoDesvSent.isNullCodGrupo() && 
                                      objInfoDespacho.getCodGrupo() == objInfoDespachoDesvSent.getCodGrupo() && 
                                      objInfoDespacho.getCodTipoCombustible() == objInfoDespachoDesvSent.getCodTipoCombustible() && 
                                      objInfoDespacho.getCodSubtipoCombustible() == objInfoDespachoDesvSent.getCodSubtipoCombustible() )
                                {
                                        booFind = true;
                                }

                        }
                }
                else if (objInfo instanceof CencmbInfoDespachoDesvios){
                        // Same two rules with a deviation as the first argument; the
                        // deviation-only path uses these branches.
                        objInfoDespachoDesv =  (CencmbInfoDespachoDesvios)objInfo;
                              if(objSentInfo instanceof CencmbInfoDespacho){
                                objInfoDespachoSent = (CencmbInfoDespacho) objSentInfo;
                                /* a) using de CODIGO CENTRAL */
                                if(   !objInfoDespachoDesv.isNullCodCentral() && 
                                      !objInfoDespachoSent.isNullCodCentral() && 
                                      objInfoDespachoDesv.isNullCodGrupo() && 
                                      objInfoDespachoSent.isNullCodGrupo() && 
                                      objInfoDespachoDesv.getCodTipoCombustible() == objInfoDespachoSent.getCodTipoCombustible() && 
                                      objInfoDespachoDesv.getCodSubtipoCombustible() == objInfoDespachoSent.getCodSubtipoCombustible() )
                                {
                                        booFind = true;
                                }
                                /* b) using de CODIGO GRUPO */
                                if(   !objInfoDespachoDesv.isNullCodCentral() && 
                                      !objInfoDespachoSent.isNullCodCentral() && 
                                      !objInfoDespachoDesv.isNullCodGrupo() && 
                                      !objInfoDespachoSent.isNullCodGrupo() && 
                                      objInfoDespachoDesv.getCodGrupo() == objInfoDespachoSent.getCodGrupo() && 
                                      objInfoDespachoDesv.getCodTipoCombustible() == objInfoDespachoSent.getCodTipoCombustible() && 
                                      objInfoDespachoDesv.getCodSubtipoCombustible() == objInfoDespachoSent.getCodSubtipoCombustible() )
                                {
                                        booFind = true;
                                }

                        }
                        else if(objSentInfo instanceof CencmbInfoDespachoDesvios){
                                objInfoDespachoDesvSent = (CencmbInfoDespachoDesvios)objSentInfo;
                                /* a) using de CODIGO CENTRAL */
                                if(   !objInfoDespachoDesv.isNullCodCentral() && 
                                      !objInfoDespachoDesvSent.isNullCodCentral() && 
                                      objInfoDespachoDesv.isNullCodGrupo() && 
                                      objInfoDespachoDesvSent.isNullCodGrupo() && 
                                      objInfoDespachoDesv.getCodTipoCombustible() == objInfoDespachoDesvSent.getCodTipoCombustible() && 
                                      objInfoDespachoDesv.getCodSubtipoCombustible() == objInfoDespachoDesvSent.getCodSubtipoCombustible() )
                                {
                                        booFind = true;
                                }
                                /* b) using de CODIGO GRUPO */
                                if(   !objInfoDespachoDesv.isNullCodCentral() && 
                                      !objInfoDespachoDesvSent.isNullCodCentral() && 
                                      !objInfoDespachoDesv.isNullCodGrupo() && 
                                      !objInfoDespachoDesvSent.isNullCodGrupo() && 
                                      objInfoDespachoDesv.getCodGrupo() == objInfoDespachoDesvSent.getCodGrupo() && 
                                      objInfoDespachoDesv.getCodTipoCombustible() == objInfoDespachoDesvSent.getCodTipoCombustible() && 
                                      objInfoDespachoDesv.getCodSubtipoCombustible() == objInfoDespachoDesvSent.getCodSubtipoCombustible() )
                                {
                                        booFind = true;
                                }

                        }
                }

                return booFind;
        }
        /**
         * Acumula en la nota los valores de la nota enviada
         * 
         * @param objInfo
         * @param objSentInfo
         * @param log
         * @return
         */
        public static Object accumulateNotes(Object objInfo, Object objSentInfo, Log log){

            // Adds every amount field of objSentInfo into objInfo and returns objInfo itself;
            // objSentInfo is not changed. If either argument is neither record type, no field
            // changes and objInfo comes back unchanged.
            log.trace("BEGIN accumulateNotes");

	            CencmbInfoDespacho objInfoDespacho=null, objInfoDespachoSent=null;
	            CencmbInfoDespachoDesvios objInfoDespachoDesv=null, objInfoDespachoDesvSent=null;
	            // Default return, kept when objInfo is neither record type.
	            Object objReturn = objInfo;

	            if (objInfo instanceof CencmbInfoDespacho){
	                    objInfoDespacho =  (CencmbInfoDespacho)objInfo;
	                    if (objSentInfo instanceof CencmbInfoDespacho){
	                            objInfoDespachoSent = (CencmbInfoDespacho) objSentInfo;
                            // Example: CantCompras 10 on objInfo and 4 on objSentInfo leaves 14 on
                            // objInfo; each field below is summed the same way, across the Cant,
                            // Term and Val groups.
                            objInfoDespacho.setCantCompras(objInfoDespacho.getCantCompras() + objInfoDespachoSent.getCantCompras());
                            objInfoDespacho.setCantConsumos(objInfoDespacho.getCantConsumos() + objInfoDespachoSent.getCantConsumos());
                            objInfoDespacho.setCantExistencias(objInfoDespacho.getCantExistencias() + objInfoDespachoSent.getCantExistencias());
                            objInfoDespacho.setCantExpediciones(objInfoDespacho.getCantExpediciones() + objInfoDespachoSent.getCantExpediciones());
                            objInfoDespacho.setCantRegulCompras(objInfoDespacho.getCantRegulCompras() + objInfoDespachoSent.getCantRegulCompras());
                            objInfoDespacho.setCantRegulConsumos(objInfoDespacho.getCantRegulConsumos() + objInfoDespachoSent.getCantRegulConsumos());
                            objInfoDespacho.setCantRegulExistencias(objInfoDespacho.getCantRegulExistencias() + objInfoDespachoSent.getCantRegulExistencias());
                            objInfoDespacho.setCantTrasvases(objInfoDespacho.getCantTrasvases() + objInfoDespachoSent.getCantTrasvases());
                            objInfoDespacho.setTermCompras(objInfoDespacho.getTermCompras() + objInfoDespachoSent.getTermCompras());
                            objInfoDespacho.setTermConsumos(objInfoDespacho.getTermConsumos() + objInfoDespachoSent.getTermConsumos());
                            objInfoDespacho.setTermConsumosPila(objInfoDespacho.getTermConsumosPila() + objInfoDespachoSent.getTermConsumosPila());
                            objInfoDespacho.setTermExistencias(objInfoDespacho.getTermExistencias() + objInfoDespachoSent.getTermExistencias());
                            objInfoDespacho.setTermExpediciones(objInfoDespacho.getTermExpediciones() + objInfoDespachoSent.getTermExpediciones());
                            objInfoDespacho.setTermRegulCompras(objInfoDespacho.getTermRegulCompras() + objInfoDespachoSent.getTermRegulCompras());
                            objInfoDespacho.setTermRegulConsumosPila(objInfoDespacho.getTermRegulConsumosPila() + objInfoDespachoSent.getTermRegulConsumosPila());
                            objInfoDespacho.setTermRegulExistencias(objInfoDespacho.getTermRegulExistencias() + objInfoDespachoSent.getTermRegulExistencias());
                            objInfoDespacho.setTermTrasvases(objInfoDespacho.getTermTrasvases() + objInfoDespachoSent.getTermTrasvases());
                            objInfoDespacho.setValCompras(objInfoDespacho.getValCompras() + objInfoDespachoSent.getValCompras());
                            objInfoDespacho.setValConsumos(objInfoDespacho.getValConsumos() + objInfoDespachoSent.getValConsumos());
                            objInfoDespacho.setValExistencias(objInfoDespacho.getValExistencias() + objInfoDespachoSent.getValExistencias());
                            objInfoDespacho.setValPeajeFijo(objInfoDespacho.getValPeajeFijo() + objInfoDespachoSent.getValPeajeFijo());
                            objInfoDespacho.setValPeajeVar(objInfoDespacho.getValPeajeVar() + objInfoDespachoSent.getValPeajeVar());
                            objInfoDespacho.setValRegulExistencias(objInfoDespacho.getValRegulExistencias() + objInfoDespachoSent.getValRegulExistencias());

	                    }
	                    else if (objSentInfo instanceof CencmbInfoDespachoDesvios){
	                            // Deviation added into a dispatch record: used by the deviation
	                            // matching loop and to fill a newly built placeholder.
	                            objInfoDespachoDesvSent = (CencmbInfoDespachoDesvios)objSentInfo;
                            objInfoDespacho.setCantCompras(objInfoDespacho.getCantCompras() + objInfoDespachoDesvSent.getCantCompras());
                            objInfoDespacho.setCantConsumos(objInfoDespacho.getCantConsumos() + objInfoDespachoDesvSent.getCantConsumos());
                            objInfoDespacho.setCantExistencias(objInfoDespacho.getCantExistencias() + objInfoDespachoDesvSent.getCantExistencias());
                            objInfoDespacho.setCantExpediciones(objInfoDespacho.getCantExpediciones() + objInfoDespachoDesvSent.getCantExpediciones());
                            objInfoDespacho.setCantRegulCompras(objInfoDespacho.getCantRegulCompras() + objInfoDespachoDesvSent.getCantRegulCompras());
                            objInfoDespacho.setCantRegulConsumos(objInfoDespacho.getCantRegulConsumos() + objInfoDespachoDesvSent.getCantRegulConsumos());
                            objInfoDespacho.setCantRegulExistencias(objInfoDespacho.getCantRegulExistencias() + objInfoDespachoDesvSent.getCantRegulExistencias());
                            objInfoDespacho.setCantTrasvases(objInfoDespacho.getCantTrasvases() + objInfoDespachoDesvSent.getCantTrasvases());
                            objInfoDespacho.setTermCompras(objInfoDespacho.getTermCompras() + objInfoDespachoDesvSent.getTermCompras());
                            objInfoDespacho.setTermConsumos(objInfoDespacho.getTermConsumos() + objInfoDespachoDesvSent.getTermConsumos());
                            objInfoDespacho.setTermConsumosPila(objInfoDespacho.getTermConsumosPila() + objInfoDespachoDesvSent.getTermConsumosPila());
                            objInfoDespacho.setTermExistencias(objInfoDespacho.getTermExistencias() + objInfoDespachoDesvSent.getTermExistencias());
                            objInfoDespacho.setTermExpediciones(objInfoDespacho.getTermExpediciones() + objInfoDespachoDesvSent.getTermExpediciones());
                            objInfoDespacho.setTermRegulCompras(objInfoDespacho.getTermRegulCompras() + objInfoDespachoDesvSent.getTermRegulCompras());
                            objInfoDespacho.setTermRegulConsumosPila(objInfoDespacho.getTermRegulConsumosPila() + objInfoDespachoDesvSent.getTermRegulConsumosPila());
                            objInfoDespacho.setTermRegulExistencias(objInfoDespacho.getTermRegulExistencias() + objInfoDespachoDesvSent.getTermRegulExistencias());
                            objInfoDespacho.setTermTrasvases(objInfoDespacho.getTermTrasvases() + objInfoDespachoDesvSent.getTermTrasvases());
                            objInfoDespacho.setValCompras(objInfoDespacho.getValCompras() + objInfoDespachoDesvSent.getValCompras());
                            objInfoDespacho.setValConsumos(objInfoDespacho.getValConsumos() + objInfoDespachoDesvSent.getValConsumos());
                            objInfoDespacho.setValExistencias(objInfoDespacho.getValExistencias() + objInfoDespachoDesvSent.getValExistencias());
                            objInfoDespacho.setValPeajeFijo(objInfoDespacho.getValPeajeFijo() + objInfoDespachoDesvSent.getValPeajeFijo());
                            objInfoDespacho.setValPeajeVar(objInfoDespacho.getValPeajeVar() + objInfoDespachoDesvSent.getValPeajeVar());
                            objInfoDespacho.setValRegulExistencias(objInfoDespacho.getValRegulExistencias() + objInfoDespachoDesvSent.getValRegulExistencias());
	                    }

	                    // The caller receives the same object it passed in, now holding the sums.
	                    objReturn = objInfoDespacho;

	            }
	            else if (objInfo instanceof CencmbInfoDespachoDesvios){
	                    objInfoDespachoDesv =  (CencmbInfoDespachoDesvios)objInfo;
	                          // Dispatch record added into a deviation: the deviation-only path
	                          // uses this for sent dispatch records.
	                          if(objSentInfo instanceof CencmbInfoDespacho){
	                            objInfoDespachoSent = (CencmbInfoDespacho) objSentInfo;
                            objInfoDespachoDesv.setCantCompras(objInfoDespachoDesv.getCantCompras() + objInfoDespachoSent.getCantCompras());
                            objInfoDespachoDesv.setCantConsumos(objInfoDespachoDesv.getCantConsumos() + objInfoDespachoSent.getCantConsumos());
                            objInfoDespachoDesv.setCantExistencias(objInfoDespachoDesv.getCantExistencias() + objInfoDespachoSent.getCantExistencias());
                            objInfoDespachoDesv.setCantExpediciones(objInfoDespachoDesv.getCantExpediciones() + objInfoDespachoSent.getCantExpediciones());
                            objInfoDespachoDesv.setCantRegulCompras(objInfoDespachoDesv.getCantRegulCompras() + objInfoDespachoSent.getCantRegulCompras());
                            objInfoDespachoDesv.setCantRegulConsumos(objInfoDespachoDesv.getCantRegulConsumos() + objInfoDespachoSent.getCantRegulConsumos());
                            objInfoDespachoDesv.setCantRegulExistencias(objInfoDespachoDesv.getCantRegulExistencias() + objInfoDespachoSent.getCantRegulExistencias());
                            objInfoDespachoDesv.setCantTrasvases(objInfoDespachoDesv.getCantTrasvases() + objInfoDespachoSent.getCantTrasvases());
                            objInfoDespachoDesv.setTermCompras(objInfoDespachoDesv.getTermCompras() + objInfoDespachoSent.getTermCompras());
                            objInfoDespachoDesv.setTermConsumos(objInfoDespachoDesv.getTermConsumos() + objInfoDespachoSent.getTermConsumos());
                            objInfoDespachoDesv.setTermConsumosPila(objInfoDespachoDesv.getTermConsumosPila() + objInfoDespachoSent.getTermConsumosPila());
                            objInfoDespachoDesv.setTermExistencias(objInfoDespachoDesv.getTermExistencias() + objInfoDespachoSent.getTermExistencias());
                            objInfoDespachoDesv.setTermExpediciones(objInfoDespachoDesv.getTermExpediciones() + objInfoDespachoSent.getTermExpediciones());
                            objInfoDespachoDesv.setTermRegulCompras(objInfoDespachoDesv.getTermRegulCompras() + objInfoDespachoSent.getTermRegulCompras());
                            objInfoDespachoDesv.setTermRegulConsumosPila(objInfoDespachoDesv.getTermRegulConsumosPila() + objInfoDespachoSent.getTermRegulConsumosPila());
                            objInfoDespachoDesv.setTermRegulExistencias(objInfoDespachoDesv.getTermRegulExistencias() + objInfoDespachoSent.getTermRegulExistencias());
                            objInfoDespachoDesv.setTermTrasvases(objInfoDespachoDesv.getTermTrasvases() + objInfoDespachoSent.getTermTrasvases());
                            objInfoDespachoDesv.setValCompras(objInfoDespachoDesv.getValCompras() + objInfoDespachoSent.getValCompras());
                            objInfoDespachoDesv.setValConsumos(objInfoDespachoDesv.getValConsumos() + objInfoDespachoSent.getValConsumos());
                            objInfoDespachoDesv.setValExistencias(objInfoDespachoDesv.getValExistencias() + objInfoDespachoSent.getValExistencias());
                            objInfoDespachoDesv.setValPeajeFijo(objInfoDespachoDesv.getValPeajeFijo() + objInfoDespachoSent.getValPeajeFijo());
                            objInfoDespachoDesv.setValPeajeVar(objInfoDespachoDesv.getValPeajeVar() + objInfoDespachoSent.getValPeajeVar());
                            objInfoDespachoDesv.setValRegulExistencias(objInfoDespachoDesv.getValRegulExistencias() + objInfoDespachoSent.getValRegulExistencias());

	                    }
	                    else if(objSentInfo instanceof CencmbInfoDespachoDesvios){
	                            // Deviation added into a deviation: the deviation-only path uses
	                            // this for sent deviation records.
	                            objInfoDespachoDesvSent = (CencmbInfoDespachoDesvios)objSentInfo;
                            objInfoDespachoDesv.setCantCompras(objInfoDespachoDesv.getCantCompras() + objInfoDespachoDesvSent.getCantCompras());
                            objInfoDespachoDesv.setCantConsumos(objInfoDespachoDesv.getCantConsumos() + objInfoDespachoDesvSent.getCantConsumos());
                            objInfoDespachoDesv.setCantExistencias(objInfoDespachoDesv.getCantExistencias() + objInfoDespachoDesvSent.getCantExistencias());
                            objInfoDespachoDesv.setCantExpediciones(objInfoDespachoDesv.getCantExpediciones() + objInfoDespachoDesvSent.getCantExpediciones());
                            objInfoDespachoDesv.setCantRegulCompras(objInfoDespachoDesv.getCantRegulCompras() + objInfoDespachoDesvSent.getCantRegulCompras());
                            objInfoDespachoDesv.setCantRegulConsumos(objInfoDespachoDesv.getCantRegulConsumos() + objInfoDespachoDesvSent.getCantRegulConsumos());
                            objInfoDespachoDesv.setCantRegulExistencias(objInfoDespachoDesv.getCantRegulExistencias() + objInfoDespachoDesvSent.getCantRegulExistencias());
                            objInfoDespachoDesv.setCantTrasvases(objInfoDespachoDesv.getCantTrasvases() + objInfoDespachoDesvSent.getCantTrasvases());
                            objInfoDespachoDesv.setTermCompras(objInfoDespachoDesv.getTermCompras() + objInfoDespachoDesvSent.getTermCompras());
                            objInfoDespachoDesv.setTermConsumos(objInfoDespachoDesv.getTermConsumos() + objInfoDespachoDesvSent.getTermConsumos());
                            objInfoDespachoDesv.setTermConsumosPila(objInfoDespachoDesv.getTermConsumosPila() + objInfoDespachoDesvSent.getTermConsumosPila());
                            objInfoDespachoDesv.setTermExistencias(objInfoDespachoDesv.getTermExistencias() + objInfoDespachoDesvSent.getTermExistencias());
                            objInfoDespachoDesv.setTermExpediciones(objInfoDespachoDesv.getTermExpediciones() + objInfoDespachoDesvSent.getTermExpediciones());
                            objInfoDespachoDesv.setTermRegulCompras(objInfoDespachoDesv.getTermRegulCompras() + objInfoDespachoDesvSent.getTermRegulCompras());
                            objInfoDespachoDesv.setTermRegulConsumosPila(objInfoDespachoDesv.getTermRegulConsumosPila() + objInfoDespachoDesvSent.getTermRegulConsumosPila());
                            objInfoDespachoDesv.setTermRegulExistencias(objInfoDespachoDesv.getTermRegulExistencias() + objInfoDespachoDesvSent.getTermRegulExistencias());
                            objInfoDespachoDesv.setTermTrasvases(objInfoDespachoDesv.getTermTrasvases() + objInfoDespachoDesvSent.getTermTrasvases());
                            objInfoDespachoDesv.setValCompras(objInfoDespachoDesv.getValCompras() + objInfoDespachoDesvSent.getValCompras());
                            objInfoDespachoDesv.setValConsumos(objInfoDespachoDesv.getValConsumos() + objInfoDespachoDesvSent.getValConsumos());
                            objInfoDespachoDesv.setValExistencias(objInfoDespachoDesv.getValExistencias() + objInfoDespachoDesvSent.getValExistencias());
                            objInfoDespachoDesv.setValPeajeFijo(objInfoDespachoDesv.getValPeajeFijo() + objInfoDespachoDesvSent.getValPeajeFijo());
                            objInfoDespachoDesv.setValPeajeVar(objInfoDespachoDesv.getValPeajeVar() + objInfoDespachoDesvSent.getValPeajeVar());
                            objInfoDespachoDesv.setValRegulExistencias(objInfoDespachoDesv.getValRegulExistencias() + objInfoDespachoDesvSent.getValRegulExistencias());
	                    }

	                    // The caller again receives the same deviation object it passed in.
	                    objReturn = objInfoDespachoDesv;
	            }


            log.trace("END accumulateNotes");
	            return objReturn;
	    }
        /**
         * Este método copia en el desvío los flags, cuentas, hecho contable y valores RO
         * de la información de despacho, y lo actualiza en la BDD
         * @param conn
         * @param objInfo
         * @param objInfoDesv
         * @param log
         * @throws SQLException
         * @throws GcgcCorruptedRegisterException
         */
         private void updateDeviationsFields(Connection conn, CencmbInfoDespacho objInfo, CencmbInfoDespachoDesvios objInfoDesv, Log log)
            throws SQLException, GcgcCorruptedRegisterException
        {
            // Copies the flags, IdCc account ids, ID_HECHO_CONTABLE and RO values of a dispatch
            // record onto a deviation and writes the deviation with a single update; amounts are
            // not copied. It is called once for each matching pair, and only after a successful
            // transfer in the dispatch path.
            log.trace("BEGIN updateDeviationsFields");

            // Each flag of the deviation takes the value of the dispatch record's flag of the same
            // name, field by field.
            objInfoDesv.setFlagCantCompras(objInfo.getFlagCantCompras());
            objInfoDesv.setFlagCantConsumos(objInfo.getFlagCantConsumos()); 
            objInfoDesv.setFlagCantExistencias(objInfo.getFlagCantExistencias());
            objInfoDesv.setFlagCantExpediciones(objInfo.getFlagCantExpediciones());
            objInfoDesv.setFlagCantRegulCompras(objInfo.getFlagCantRegulCompras());
            objInfoDesv.setFlagCantRegulConsumos(objInfo.getFlagCantRegulConsumos());
            objInfoDesv.setFlagCantRegulExistencias(objInfo.getFlagCantRegulExistencias());
            objInfoDesv.setFlagCantTrasvases(objInfo.getFlagCantTrasvases());
            objInfoDesv.setFlagTermCompras(objInfo.getFlagTermCompras());
            objInfoDesv.setFlagTermConsumos(objInfo.getFlagTermConsumos());
            objInfoDesv.setFlagTermConsumosPila(objInfo.getFlagTermConsumosPila());
            objInfoDesv.setFlagTermExistencias(objInfo.getFlagTermExistencias());
            objInfoDesv.setFlagTermExpediciones(objInfo.getFlagTermExpediciones());
            objInfoDesv.setFlagTermRegulCompras(objInfo.getFlagTermRegulCompras());
            objInfoDesv.setFlagTermRegulConsumosPila(objInfo.getFlagTermRegulConsumosPila());
            objInfoDesv.setFlagTermRegulExistencias(objInfo.getFlagTermRegulExistencias());
            objInfoDesv.setFlagTermTrasvases(objInfo.getFlagTermTrasvases());
            objInfoDesv.setFlagValCompras(objInfo.getFlagValCompras());
            objInfoDesv.setFlagValConsumos(objInfo.getFlagValConsumos());
            objInfoDesv.setFlagValExistencias(objInfo.getFlagValExistencias());
            objInfoDesv.setFlagValPeajeFijo(objInfo.getFlagValPeajeFijo());
            objInfoDesv.setFlagValPeajeVar(objInfo.getFlagValPeajeVar());
            objInfoDesv.setFlagValRegulExistencias(objInfo.getFlagValRegulExistencias());

            // The account ids follow the same field-by-field pairing as the flags.
            objInfoDesv.setIdCcCantCompras(objInfo.getIdCcCantCompras());
            objInfoDesv.setIdCcCantConsumos(objInfo.getIdCcCantConsumos());
            objInfoDesv.setIdCcCantExistencias(objInfo.getIdCcCantExistencias());
            objInfoDesv.setIdCcCantExpediciones(objInfo.getIdCcCantExpediciones());
            objInfoDesv.setIdCcCantRegulCompras(objInfo.getIdCcCantRegulCompras());
            objInfoDesv.setIdCcCantRegulConsumos(objInfo.getIdCcCantRegulConsumos());
            objInfoDesv.setIdCcCantRegulExistencias(objInfo.getIdCcCantRegulExistencias());
            objInfoDesv.setIdCcCantTrasvases(objInfo.getIdCcCantTrasvases());
            objInfoDesv.setIdCcTermCompras(objInfo.getIdCcTermCompras());
            objInfoDesv.setIdCcTermConsumos(objInfo.getIdCcTermConsumos());
            objInfoDesv.setIdCcTermConsumosPila(objInfo.getIdCcTermConsumosPila());
            objInfoDesv.setIdCcTermExistencias(objInfo.getIdCcTermExistencias());
            objInfoDesv.setIdCcTermExpediciones(objInfo.getIdCcTermExpediciones());
            objInfoDesv.setIdCcTermRegulCompras(objInfo.getIdCcTermRegulCompras());
            objInfoDesv.setIdCcTermRegulConsumosPila(objInfo.getIdCcTermRegulConsumosPila());
            objInfoDesv.setIdCcTermRegulExistencias(objInfo.getIdCcTermRegulExistencias());
            objInfoDesv.setIdCcTermTrasvases(objInfo.getIdCcTermTrasvases());
            objInfoDesv.setIdCcValCompras(objInfo.getIdCcValCompras());
            objInfoDesv.setIdCcValConsumos(objInfo.getIdCcValConsumos());
            objInfoDesv.setIdCcValExistencias(objInfo.getIdCcValExistencias());
            objInfoDesv.setIdCcValPeajeFijo(objInfo.getIdCcValPeajeFijo());
            objInfoDesv.setIdCcValPeajeVar(objInfo.getIdCcValPeajeVar());
            objInfoDesv.setIdCcValRegulExistencias(objInfo.getIdCcValRegulExistencias());

            // getSentNotes selects records whose ID_HECHO_CONTABLE is not null, so a deviation
            // that receives a non-null value here can count as a sent record in a later request,
            // provided its FLAG_ACTIVO is 1 and its FECHA_ENVIO falls in that request's month.
            objInfoDesv.setIdHechoContable(objInfo.getIdHechoContable());

            // Inicialización de los valores RO*
            objInfoDesv.setRoCantCompras(objInfo.getRoCantCompras());
            objInfoDesv.setRoCantConsumos(objInfo.getRoCantConsumos());
            objInfoDesv.setRoCantExistencias(objInfo.getRoCantExistencias());
            objInfoDesv.setRoCantExpediciones(objInfo.getRoCantExpediciones());
            objInfoDesv.setRoCantRegulCompras(objInfo.getRoCantRegulCompras());
            objInfoDesv.setRoCantRegulConsumos(objInfo.getRoCantRegulConsumos());
            objInfoDesv.setRoCantRegulExistencias(objInfo.getRoCantRegulExistencias());
            objInfoDesv.setRoCantTrasvases(objInfo.getRoCantTrasvases());
            objInfoDesv.setRoTermCompras(objInfo.getRoTermCompras());
            objInfoDesv.setRoTermConsumos(objInfo.getRoTermConsumos());
            objInfoDesv.setRoTermConsumosPila(objInfo.getRoTermConsumosPila());
            objInfoDesv.setRoTermExistencias(objInfo.getRoTermExistencias());
            objInfoDesv.setRoTermExpediciones(objInfo.getRoTermExpediciones());
            objInfoDesv.setRoTermRegulCompras(objInfo.getRoTermRegulCompras());
            objInfoDesv.setRoTermRegulConsumosPila(objInfo.getRoTermRegulConsumosPila());
            objInfoDesv.setRoTermRegulExistencias(objInfo.getRoTermRegulExistencias());
            objInfoDesv.setRoTermTrasvases(objInfo.getRoTermTrasvases());
            objInfoDesv.setRoValCompras(objInfo.getRoValCompras());
            objInfoDesv.setRoValConsumos(objInfo.getRoValConsumos());
            objInfoDesv.setRoValExistencias(objInfo.getRoValExistencias());
            objInfoDesv.setRoValPeajeFijo(objInfo.getRoValPeajeFijo());
            objInfoDesv.setRoValPeajeVar(objInfo.getRoValPeajeVar());
            objInfoDesv.setRoValRegulExistencias(objInfo.getRoValRegulExistencias());
            // One update writes every copied field through the request's connection, so it is
            // committed or rolled back with the rest of the send.
            objInfoDesv.update(conn);

            log.trace("END updateDeviationsFields");
	}

}
