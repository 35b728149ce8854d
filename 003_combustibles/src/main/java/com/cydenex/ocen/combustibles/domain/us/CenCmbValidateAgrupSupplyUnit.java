/*
 * Service that validates one supply-unit grouping and writes its history row in a single
 * transaction. execute picks the localized error bundle and delegates to validateAgrupSupplyUnit.
 * That method checks the request fields and reads the grouping, then requires a matching
 * optimistic lock, at least one member unit, and existing requests of both the nomination and the
 * programming type. If all checks pass, it sets the validated state and date, updates the
 * grouping, inserts a history row that copies the CDG limits and carries over the last CDG change
 * date, and commits. Any exception rolls the work back and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrupHis;
import com.cydenex.ocen.combustibles.servlets.us.ValidateAgrSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

 /**
 * Service class that validates a group of supply units.
 * Implementation of the Service interface.
 * Only implements execute method.
 * The execute method capture the request in the parameter,
 * performs the service work, and return the result.
 * The request is supposed to be correctly formatted.
 * The result will be correctly formatted.
 *
 */
public class CenCmbValidateAgrupSupplyUnit implements Service
{

            /**
             *  Validate a grupo of supply unit
             * @param request
             * @return result
             * @exception BusinessRuleException, Exception
             */
            public Result execute(Request request)throws BusinessRuleException, Exception,InvalidResult, InvalidRequest
            {
                        // This first result is replaced by the one the validation returns; the
                        // method is set afterwards so the response carries the request's method.
                        Result rs = new ResultDOMImpl();
                        Method method = request.getMethod();
                        // The bundle's locale comes from the request's language and country; every
                        // error message below is looked up in it.
                        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
                        Log log = Log.getInstance();
                       
                        log.trace("INIT ValidateAgrupSupplyUnit.");

                        rs =  validateAgrupSupplyUnit(request,errorBundle,log);

                       log.trace("END ValidateAgrupSupplyUnit.");

                        rs.setMethod(method);
                        return (rs);
            }
            /**
             * Validate a group of supply units into database and insert its historic entry.
             * @param request The request to execute the service.
             * @param errorBundle The resource bundle for the request user language.
             * @param log The log.
             * @return A ResultDOMImpl object.
             * @exception InvalidResult Result object malformed.
             */

            private ResultDOMImpl validateAgrupSupplyUnit(Request request,ResourceBundle errorBundle,Log log)throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
            {
                        // The result carries no data; success is signalled by returning without an
                        // exception.
                        ResultDOMImpl rs = new ResultDOMImpl();
                        boolean boo_result = false;
                        CencmbUnidadSuminAgrup cmb_unidad_agr = null;
                        CencmbUnidadSumin cmb_unidad = null;
                        CencmbUnidadSuminAgrupHis cmb_us_agrup_his = null;
                        String Str_where = "";
			long idUsuario = 0;
			String nameUsuario = "";
			boolean tipo_progr = false;
                        boolean tipo_nom = false;
			Vector searchUdSumin = new Vector();
			Vector searchPeticionesComb = new Vector();
                        Pool dbPool =null;
		        Connection conn =null;


                        // The cast requires the request to be this request type; any other type
                        // raises ClassCastException before anything runs.
                        ValidateAgrSupplyUnitRequestDOMImpl rq = (ValidateAgrSupplyUnitRequestDOMImpl) request;

			idUsuario  = rq.getUser().getId();
			nameUsuario= rq.getUser().getName();

            /**
             * Validate mandatory fields.
             */
            try
            {
                // Format and mandatory-field errors become BusinessRuleException with code 1. They
                // are raised before any connection is taken, so there is nothing to release for
                // them.
                rq.validateMandatoryFields();
            }catch(MissingMandatoryFieldException e)
            {
               log.error("CAPTURADO"+e.toString()+errorBundle.getString("ErrorMissingMandatoryField"));
               throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1L);
            }catch(InvalidValueFormatException e)
            {
                log.error("CAPTURADO"+e.toString()+errorBundle.getString("ErrorInvalidValueFormat"));
                throw new BusinessRuleException( CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1L);
            }


                        try
                        {

                            dbPool = Pool.getInstance();
                            conn = dbPool.getConnection("dbcencom",this.getClass().getName());
                            // With autocommit off, the grouping update and the history insert
                            // become visible together at commit, and the rollback in the catch
                            // undoes the update when a later step fails.
                            conn.setAutoCommit(false);



                         /**
                          * Take data from database
                          */

                        cmb_unidad_agr = CencmbUnidadSuminAgrup.read(conn, rq.getNUnidadSuminAgrup());

                         if(cmb_unidad_agr == null)
			{
		                    throw new BusinessRuleException( CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L);
		        }else{
                                 // The stored lock must equal the value the client sent; a
                                 // difference means the grouping changed since the client read it.
                                 if(cmb_unidad_agr.getOptimistLock() != rq.getOptimistLock())
				 {
		 	                  throw new BusinessRuleException( CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1L);
				 }

                                // Obtener las us. de suministro
                                 Str_where = " N_UNIDAD_SUMIN_AGRUP= "+rq.getNUnidadSuminAgrup();
				 // The grouping must have at least one supply unit; an empty result stops
				 // validation with an error.
				 searchUdSumin = CencmbUnidadSumin.search(conn,Str_where,null);

			         if(searchUdSumin.size() == 0 )
				 {
                                       throw new BusinessRuleException( CenCmbError.getString(errorBundle,"ErrorTheGroupHasNotUS"),1L);
				 }

                                 // Comprobar peticion de tipo nominacion
                                 Str_where = " N_UNIDAD_SUMIN_AGRUP = "+rq.getNUnidadSuminAgrup()+" AND TIPO_SOLICITUD = '"+CenCmbShared.getGlobalCteString(conn,"CMB_cont_nomination_code", errorBundle)+"'";
				 searchPeticionesComb = CencmbContSolicitudes.search(conn,Str_where,null);

                                 if(!searchPeticionesComb.isEmpty())
				 {
                                   if(!tipo_nom)
                                                tipo_nom = true;
				 }

                                 // Comprobar peticion de tipo programacion
                                 Str_where = " N_UNIDAD_SUMIN_AGRUP = "+rq.getNUnidadSuminAgrup()+" AND TIPO_SOLICITUD = '"+CenCmbShared.getGlobalCteString(conn,"CMB_cont_programming_code", errorBundle)+"'";
				 searchPeticionesComb = CencmbContSolicitudes.search(conn,Str_where,null);

                                 if(!searchPeticionesComb.isEmpty())
				 {
                                   if(!tipo_progr)
                                                tipo_progr = true;
				 }

                                 // Both request types are required; if either is missing,
                                 // validation fails.
                                 if(!tipo_progr || !tipo_nom)
				 {
                                    throw new BusinessRuleException( CenCmbError.getString(errorBundle,"ErrorTheGroupHasAnyPetition"),1L);
				 }

                                

                                 // One timestamp is reused for the validation date, the history
                                 // action time and the state-change date, so all three match.
                                 Date Dat_current = new java.sql.Date((new java.util.Date()).getTime());


				 cmb_unidad_agr.setOptimistLock(cmb_unidad_agr.getOptimistLock());
                                 // The validated-state constant set here is written to the history
                                 // row as well.
                                 cmb_unidad_agr.setCodEstado(CenCmbShared.getGlobalCteString(conn,"CMB_agr_udsumin_state_val", errorBundle ));
        		         cmb_unidad_agr.setFecValidacion(Dat_current);

                                 // The update runs inside the open transaction and is only made
                                 // permanent by the commit below.
                                 cmb_unidad_agr.update(conn);

                                // Insert en la tabla historica
                                /**
		                 * Set value to cmb_us_agrup_his
		                 */
                                 
				cmb_us_agrup_his = new CencmbUnidadSuminAgrupHis();

                                // The history row gets its id before its fields are filled and
                                // before it is inserted.
                                cmb_us_agrup_his.newId(conn);

                                cmb_us_agrup_his.setNUsuario(idUsuario);



                                cmb_us_agrup_his.setFecHorActExtended(Dat_current);
                                // A new history row starts with lock value 1.
                                cmb_us_agrup_his.setOptimistLock(1);
                                cmb_us_agrup_his.setCodAgrupacion(cmb_unidad_agr.getCodAgrupacion());
                                cmb_us_agrup_his.setNUnidadSuminAgrup(cmb_unidad_agr.getNUnidadSuminAgrup());

                                cmb_us_agrup_his.setCodEstado(CenCmbShared.getGlobalCteString(conn,"CMB_agr_udsumin_state_val", errorBundle ));
                                cmb_us_agrup_his.setFecCambioEstadoExtended(Dat_current);

                                // Null CDG values in the grouping stay null in the history row
                                // instead of being copied as values.
                                if(cmb_unidad_agr.isNullCdgMinimo())
			                 cmb_us_agrup_his.setNullCdgMinimo();
		                  else
		        	        cmb_us_agrup_his.setCdgMinimo(cmb_unidad_agr.getCdgMinimo());

                                  if(cmb_unidad_agr.isNullCdgMaximo())
			                 cmb_us_agrup_his.setNullCdgMaximo();
		                  else
		        	        cmb_us_agrup_his.setCdgMaximo(cmb_unidad_agr.getCdgMaximo());
				

		                  // The grouping's CDG unit is stored in the history row's unit field.
		                  if(cmb_unidad_agr.isNullCodUnidadCdg())
			                 cmb_us_agrup_his.setNullCodUnidad();
		                  else
		        	        cmb_us_agrup_his.setCodUnidad(cmb_unidad_agr.getCodUnidadCdg());

                                // recuperamos la fecha de cambio de cdg.
                                /**
                                 * Search a list of entries in historic according to the nUnidadSuminAgrup
                                 */
                                // Recuperamos el registro mas reciente de la agrupacion dentro de la tabla historica
                                Vector vHistorico = CencmbUnidadSuminAgrupHis.search(conn
                         ,"N_UNIDAD_SUMIN_AGRUP = "+cmb_unidad_agr.getNUnidadSuminAgrup()
                         ,"FEC_HOR_ACT DESC");

                                // With no earlier history row, or one without a CDG change date,
                                // the new row's CDG change date is left unset.
                                if (vHistorico.size()>0)
                                {
                                    CencmbUnidadSuminAgrupHis cmb_us_agrup_his_before = (CencmbUnidadSuminAgrupHis)vHistorico.get(0);

                                    // Historico has a not null change CDG date
                                   
                                    if (cmb_us_agrup_his_before.getFecCambioCdg() != null)
                                    {
                                          java.sql.Date dat_changeCDG = cmb_us_agrup_his_before.getFecCambioCdg();
                                          cmb_us_agrup_his.setFecCambioCdg(dat_changeCDG);
                                    }
                                }
                                
                                // A false result from insert is turned into an error, which the
                                // catch below rolls back.
                                boo_result = cmb_us_agrup_his.insert(conn);

                                if(!boo_result)
	  		                 throw new BusinessRuleException( CenCmbError.getString(errorBundle,"ErrorModifingRegister"),1L);

                                 // The commit is reached only when every check, the update and the
                                 // insert have succeeded.
                                 conn.commit();

                                 log.trace("COMMIT ValidateAgrupSupplyUnit");

				 

		        }
                         }catch(Exception e)
                          {
                              // Business-rule errors from the checks also land here. They are
                              // logged, a rollback is attempted, and the original exception is
                              // rethrown; a failure during rollback is only traced.
                              log.error(e.toString());
                              try
      		              {
		  		 conn.rollback();
		  		 log.trace("ROLLBACK ValidateteAgrupSupplyUnit");
		              }catch(Exception e2)
                               {
                                   log.trace(e2.toString());
                               }
                           throw e;
                          }finally
                          {
                            // The connection goes back to the pool under the same pool name and
                            // requester name it was taken with.
                            dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      	                    conn = null;
                          }

                        return rs;
            }

}
