/*
 * Builds rows of purchase, stock and consumption quantities, values and thermal terms for one
 * plant and the month of the request date, one row per fuel type, subtype and group, as
 * CencmbInfoDespacho records. It then inserts, replaces or compares those rows, can send them
 * through CenCmbOfficeControlDataTransfer, and returns them in the XML result. execute opens a
 * pooled connection with autocommit off, calls generate, commits, and in finally rolls back and
 * frees the connection. The row builders fill shared fields in retrieveInterfaceData and
 * retrievePurExisAndCons first, then read them through getConfigData, so that order must hold.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlDataGenerationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlDataGenerationResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlDataGenerationRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlDataGenerationResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Each generate call keeps its request data in instance fields: user data, error bundle, query
 * vectors, toll map and constants. A later call on the same instance overwrites them, so calls on
 * one instance share this state.
 */
public class CenCmbOfficeControlDataGenerationServlet implements Service
{
	/**
	 * Company code of the requesting user, set by insertDirectiveOfficeInfo and
	 * calculateDirectiveOfficeInfo. sameDirectiveOfficeInfo reads it to look up the tolerance
	 * parameter, so one of those two builders must run before the comparison, as generate does.
	 */
	private long company;

	public CenCmbOfficeControlDataGenerationServlet()
	{
	}
	
	/**
	 * Service entry point. It owns the connection for the whole request: generate runs inside one
	 * transaction, and every known checked failure is logged and rethrown as a
	 * BusinessRuleException built from the error bundle.
	 */
	public Result execute(Request request) 
	throws InvalidRequest, InvalidResult, BusinessRuleException, Exception
	{
	    _log.trace("BEGIN CenCmbOfficeControlDataGenerationServlet");
		Pool dbPool = null;
		Connection conn = null;
		
		//Dom Implementation
		ICenCmbOfficeControlDataGenerationRequest rq = null;
		// The cast runs before the try block, so a request of another type fails before any
		// connection is taken and the finally block has nothing to free.
		rq = (CenCmbOfficeControlDataGenerationRequestDOMImpl)request;
		
		try
		{
		    dbPool = Pool.getInstance();
			// The pool name and class name given here must match the freeConnection call in
			// finally, which hands the same connection back.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With autocommit off, every deactivation, insert and update made by generate stays
			// pending until the commit below, so a failure part way leaves no partial month in the
			// tables.
			conn.setAutoCommit( false );
			
			//Dom Implementation
			CenCmbOfficeControlDataGenerationResultDOMImpl result = null;
			result = (CenCmbOfficeControlDataGenerationResultDOMImpl)generate(conn,rq);
			
			_log.trace("Directive Office info inserted into database...");
			
			// The commit is reached only when generate returns without throwing, including when
			// the transfer to the office failed, because that case is reported in the result and
			// does not throw.
			conn.commit();

			return result;
		}
		catch(MissingMandatoryFieldException mmfe)
		{
			_log.error(mmfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(mmfe,_errorBundle);
		}
		catch(InvalidValueFormatException ivfe)
		{
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe,_errorBundle);
		}
		catch(InvalidRequest irq)
		{
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq,_errorBundle);
		}
		catch(InvalidResult irs)
		{
			_log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs,_errorBundle);
		}
		catch(SQLException sqle)
		{
			_log.error(sqle.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(sqle,_errorBundle);
		}
		catch(GcgcCorruptedRegisterException cre)
		{
			_log.error(cre.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(cre,_errorBundle);
		}
		catch(GcqsQuerySystemException qse)
		{
			_log.error(qse.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(qse,_errorBundle);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			// The rollback runs after a commit as well; it then has nothing left to undo. After a
			// failure it discards the pending changes before the connection goes back to the pool.
			if ( conn != null )
			{
				rollback(conn);
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
	        _log.trace("END CenCmbOfficeControlDataGenerationServlet");
		}
	}

	/**
	 * Does the work without committing, so a caller that passes its own connection decides when to
	 * commit. Result flags: diferente becomes 1 only when freshly calculated rows differ from the
	 * stored active rows, and enviado becomes 1 only when the transfer call succeeds. Every branch
	 * leaves rows holding the records that fillResult turns into the result list.
	 */
	public Result generate(Connection conn, ICenCmbOfficeControlDataGenerationRequest rq)
	throws Exception
	{
		Vector rows = null;
		Date date = null;
		// Mandatory fields are checked before loadAttributes reads the user, profile, country and
		// language from the request.
		rq.validateMandatoryFields();
		// Must run before anything else below, because it sets _userId, _errorBundle and the
		// query-system user fields that every later step uses.
		this.loadAttributes(rq);

		//Header
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(rq.getCountry());
		rqHeader.setLanguage(rq.getLanguage());
		rqHeader.setProfile(rq.getProfile());
		rqHeader.setUser(rq.getUser());
		rqHeader.setConn(conn);

		//Crear _cons del Servlet
	    TYPE_OPERATION_PF = CenCmbShared.getGlobalCteString(conn,  "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",  _errorBundle);
	    TYPE_OPERATION_PV = CenCmbShared.getGlobalCteString(conn,  "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",  _errorBundle);
		// _cons is rebuilt per request. The builders read module ids, the existence differentiator
		// and the quality criterion from it.
		_cons = new CenCmbOfficeControlConstants(conn,_errorBundle);

		long nRatiosConsumo = rq.getNRatiosConsumo();
		
		//Dom Impl.
		CenCmbOfficeControlDataGenerationResultDOMImpl result = null;
		result = new CenCmbOfficeControlDataGenerationResultDOMImpl();
		
		CenCmbBdiElements bdiElements = null;
		CenBdiSearchUserInfoData userInfo     = null;
	    // The module code is the literal "CMB" here. The builders look the user up again with
	    // _cons.getFuelsModuleId().
	    userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule( _userId, "CMB" );
		long idCompany = new Long( userInfo.getCodEmpresa() );
		// The BDI elements instance for the user's company supplies the storage elements and
		// storages by plant and fuel for the transfer and for the quality queries.
		bdiElements = CenCmbBdiElements.getInstance(idCompany);		
				
		// Send branch, taken when enviar is 1. With reemplazar set to 1, the month is rebuilt
		// first; otherwise the stored active rows are sent as they are.
		if (rq.getEnviar()==1) // SOLO ENVIAR DATOS
		{
			if (rq.getReemplazar()==1) // SI EXISTE RECALCULAR
			{
				// Recalcular: si existe el ratio lo reemplaza
				// si no lo inserta
				rows = replaceDirectiveOfficeInfo(conn, rqHeader, nRatiosConsumo, rq);
				
				//Dom Impl.
				result.setDiferente(0);
				result.setEnviado(0);	
			}
			else
			{
				// Envia los datos existentes sin recalcular
				StringBuffer where = new StringBuffer();
				
				// The request date is reduced to the first day of its month. java.sql.Date prints
				// as yyyy-mm-dd, which matches the TO_DATE mask in the filter, so PERIODO must be
				// stored as that first day.
				java.sql.Date f = new java.sql.Date(rq.getFecha().getTime());				 							
				Date date2 = CenCmbDate.firstDay(f);				

				where.append("COD_CENTRAL = ");
				where.append(rq.getCodCentral().longValue());
				where.append(" AND FLAG_ACTIVO = 1 ");
				where.append(" AND PERIODO = TO_DATE('");
				where.append(date2);
				where.append("', 'YYYY-MM-DD') ");
				where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
				
				// The filter keeps active rows of the plant and month whose TIPO_INFORMACION is
				// null or 'FIR'. The NVL treats a null type as 'FIR'.
				rows = CencmbInfoDespacho.search(conn, where.toString(), "");
				//Dom Impl.
				result.setDiferente(0);
				result.setEnviado(0);				
			}
			
			// ENVIAR A DD
			CenCmbOfficeControlDataTransfer trans = null;
			// The transfer gets the connection, log, bundle, constants and BDI elements of this
			// request. The same vector is passed as both arguments of setTransferData.
			trans = new CenCmbOfficeControlDataTransfer(conn, _log, _errorBundle, _cons, bdiElements);
			trans.setTransferData(rows, rows);
			// transferData(false) returning false does not throw. The failure goes to the result
			// as enviado 0 plus an error description, and execute still commits whatever
			// replaceDirectiveOfficeInfo wrote.
			if (trans.transferData(false))
			{
				result.setEnviado(1);	
				_log.trace("Información enviada a DD.");
			}
			else
			{
				result.setEnviado(0);	
				StringBuffer msg = new StringBuffer();
				msg.append("No se pudo enviar la información");
				msg.append(" a Despacho Directivo");
				result.setErrorDescription(msg.toString());
				_log.error("Error enviando información a DD.");	
			}
		}
		else 
		{	
			// SOLO GENERAR DATOS
			if (!existsRatio(conn, nRatiosConsumo, rq))
			{
				// No existe el ratio lo inserto
				rows = insertDirectiveOfficeInfo(conn, rqHeader, nRatiosConsumo, rq);
				//Dom Impl.
				result.setDiferente(0);
				result.setEnviado(0);	
			}
			else 
			{
				if (rq.getReemplazar()==1) // SI EXISTE RECALCULAR
				{
					// Recalcular
					rows = replaceDirectiveOfficeInfo(conn, rqHeader, nRatiosConsumo, rq);
					//Dom Impl.
					result.setDiferente(0);
					result.setEnviado(0);	
				}
				else
				{
					// No recalcular, solo comparo internamente
					rows =  calculateDirectiveOfficeInfo( conn, rqHeader, nRatiosConsumo);
					
					if (rows == null)
					{
						result.setDiferente(0);
						result.setEnviado(0);											
					}
					else
					{
						boolean equals = false;				
						// Comparar la info q tengo con la q existe en BD
						equals = sameDirectiveOfficeInfo(conn, rows, nRatiosConsumo,  rq);
						
						// When they differ, rows still holds the calculated in-memory records, so
						// the caller sees the new figures without any change to the database.
						if (!equals)
						{
							//Dom Impl.
							result.setDiferente(1);
							result.setEnviado(0);
						}
						else
						{
							// Devuelve los datos existentes sin recalcular
							StringBuffer where = new StringBuffer();
							
							java.sql.Date f = new java.sql.Date(rq.getFecha().getTime());				 							
							Date date2 = CenCmbDate.firstDay(f);				

							where.append("COD_CENTRAL = ");
							where.append(rq.getCodCentral().longValue());
							where.append(" AND FLAG_ACTIVO = 1 ");
							where.append(" AND PERIODO = TO_DATE('");
							where.append(date2);
							where.append("', 'YYYY-MM-DD') ");
							where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
							
							// When they match, the stored records are returned instead of the
							// calculated ones, so the ids and flags in the result are the
							// persisted ones.
							rows = CencmbInfoDespacho.search(conn, where.toString(), "");
							
							//Dom Impl.
							result.setDiferente(0);
							result.setEnviado(0);	
						}
					}
				}
			}
		}
		
		// fillResult runs after every branch. It adds a list only when rows has at least one
		// element.
		fillResult(result, rows);
		return result;
	}
	
		/**
		 * Returns true when at least one active row exists for the request's plant and the first
		 * day of its month, with TIPO_INFORMACION null or 'FIR'. This is the same filter used in
		 * generate and replaceDirectiveOfficeInfo, so those three places must stay in step.
		 */
		private boolean existsRatio(Connection conn, long nRatiosConsumo, ICenCmbOfficeControlDataGenerationRequest rq) 
		throws SQLException, InvalidRequest
		{
			//operacion de amarre para saber la central, el periodo y tipo de información
			boolean exists = false;
			StringBuffer where = new StringBuffer();		
			Date date = null;
			java.sql.Date f = new java.sql.Date(rq.getFecha().getTime());				 							
			date = CenCmbDate.firstDay(f);
						
			where.append("COD_CENTRAL = ");
			where.append(rq.getCodCentral().longValue());
			where.append(" AND FLAG_ACTIVO = 1 ");
			where.append(" AND PERIODO = TO_DATE('");
			where.append(date);
			where.append("', 'YYYY-MM-DD') ");
			where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
			try 
			{
				long rows = 0;
				// countByCriteria returns the number of matching rows. One or more counts as
				// existing; duplicates don't matter here.
				rows = CencmbInfoDespacho.countByCriteria(conn, where.toString());
				if (rows > 0){
					exists = true;
				}
			}
			catch (SQLException e) 
			{
				// The SQLException is logged and rethrown unchanged, so generate stops and execute
				// rolls back.
				_log.error("Error existsRatio: " + e.getMessage()); 
				throw e;
			}	
			return exists;
		}
	
		/**
		 * Maps each CencmbInfoDespacho into an XML InfoDespacho. Nullable quantities and terms are
		 * copied only when set, codes and flags are always copied, and the toll values and the
		 * regularized stock value fall back to 0 when null. Any exception is logged and swallowed;
		 * if rows is null, the size call throws into that catch, and the result goes back without
		 * a list.
		 */
		private void fillResult(CenCmbOfficeControlDataGenerationResultDOMImpl rs, Vector rows)
		{
			try 
			{
				_log.trace("BEGIN fillResult");
				if (rows.size() > 0) 
				{
					CencmbInfoDespacho info = null;
					//Dom Impl.
					ICenCmbOfficeControlDataGenerationResult.List list = new ICenCmbOfficeControlDataGenerationResult.List();
					for (int i = 0; i < rows.size(); i++) 
					{
						// The vector must hold CencmbInfoDespacho objects; any other element makes
						// the cast throw, and the catch below ends the mapping.
						info = (CencmbInfoDespacho) rows.get(i);
						
						//Dom Impl.
						ICenCmbOfficeControlDataGenerationResult.List.InfoDespacho xmlInfo = new ICenCmbOfficeControlDataGenerationResult.List.InfoDespacho();
						//Dom Impl setting data on result..
						if ( !info.isNullCantCompras() )
						{
						    xmlInfo.setCantCompras( new Double( info.getCantCompras() ) );
						}
						if ( !info.isNullCantConsumos() )
						{
						    xmlInfo.setCantConsumos( new Double( info.getCantConsumos() ) );
						}
						if ( !info.isNullCantExistencias() )
						{
						    xmlInfo.setCantExistencias( new Double( info.getCantExistencias() ) );						    
						}
						if ( !info.isNullCantExpediciones() )
						{
						    xmlInfo.setCantExpediciones( new Double( info.getCantExpediciones() ) );
						}
						if ( !info.isNullCantRegulCompras() )
						{
						    xmlInfo.setCantRegulCompras( new Double( info.getCantRegulCompras() ) );
						}
						if ( !info.isNullCantRegulConsumos() )
						{
						    xmlInfo.setCantRegulConsumos( new Double( info.getCantRegulConsumos() ) );
						}
						if ( !info.isNullCantRegulExistencias() )
						{
						    xmlInfo.setCantRegulExistencias( new Double(info.getCantRegulExistencias()) );
						}
						if ( !info.isNullCantTrasvases() )
						{
						    xmlInfo.setCantTrasvases( new Double(info.getCantTrasvases()) );
						}
						// Codes are wrapped without a null check. For a row with no group,
						// getCodGrupo returns whatever the record holds for an unset group.
						xmlInfo.setCodCentral( new Long(info.getCodCentral()) );
						xmlInfo.setCodGrupo( new Long(info.getCodGrupo()) );
						xmlInfo.setCodSubtipoCombustible( new Long(info.getCodSubtipoCombustible()) );
						xmlInfo.setCodTipoCombustible( new Long(info.getCodTipoCombustible()) );
						// The boolean active flag is sent as the string "1" or "0".
						if( info.getFlagActivo() )
						{
						    xmlInfo.setFlagActivo("1");
						}
						else
						{
						    xmlInfo.setFlagActivo("0");
						}
						
						xmlInfo.setFlagTermCompras( info.getFlagTermCompras() );
						xmlInfo.setFlagTermConsumos( info.getFlagTermConsumos() );
						xmlInfo.setFlagTermConsumosPila( info.getFlagTermConsumosPila() );
						xmlInfo.setFlagTermExistencias( info.getFlagTermExistencias() );
						xmlInfo.setFlagTermExpediciones( info.getFlagTermExpediciones() );
						xmlInfo.setFlagTermRegulCompras( info.getFlagTermRegulCompras() );
						xmlInfo.setFlagTermRegulConsumosPila( info.getFlagTermRegulConsumosPila() );
						xmlInfo.setFlagTermRegulExistencias( info.getFlagTermRegulExistencias() );
						xmlInfo.setFlagTermTrasvases( info.getFlagTermTrasvases() );
						xmlInfo.setFlagValCompras( info.getFlagValCompras() );
						xmlInfo.setFlagValConsumos( info.getFlagValConsumos() );
						xmlInfo.setFlagValExistencias( info.getFlagValExistencias() );
						xmlInfo.setFlagValRegulExistencias( info.getFlagValRegulExistencias() );
						xmlInfo.setFlagCantCompras( info.getFlagCantCompras() );
						xmlInfo.setFlagCantConsumos( info.getFlagCantConsumos() );
						xmlInfo.setFlagCantExistencias( info.getFlagCantExistencias() );
						xmlInfo.setFlagCantExpediciones( info.getFlagCantExpediciones() );
						xmlInfo.setFlagCantRegulCompras( info.getFlagCantRegulCompras() );
						xmlInfo.setFlagCantRegulConsumos( info.getFlagCantRegulConsumos() );
						xmlInfo.setFlagCantRegulExistencias( info.getFlagCantRegulExistencias() );
						xmlInfo.setFlagCantTrasvases( info.getFlagCantTrasvases() );
						xmlInfo.setFlagValPeajeFijo( info.getFlagValPeajeFijo() );
						xmlInfo.setFlagValPeajeVar( info.getFlagValPeajeVar() );
						// These two toll values are set again further down with a null check,
						// which decides the final value.
						xmlInfo.setValPeajeFijo( new Double( info.getValPeajeFijo() ) );
						xmlInfo.setValPeajeVariable( new Double( info.getValPeajeVar() ) );
						xmlInfo.setNInfoDespacho( new Long(info.getNInfoDespacho()) );
						xmlInfo.setPeriodo( info.getPeriodo() );
						if ( !info.isNullTermCompras() )
						{
						    xmlInfo.setTermCompras( new Double(info.getTermCompras()) );
						}
						if ( !info.isNullTermConsumos() )
						{
						    xmlInfo.setTermConsumos( new Double(info.getTermConsumos()) );
						}
						if ( !info.isNullTermConsumosPila() )
						{
						    xmlInfo.setTermConsumosPila( new Double(info.getTermConsumosPila()) );
						}
						if ( !info.isNullTermExistencias() )
						{
						    xmlInfo.setTermExistencias( new Double(info.getTermExistencias()) );
						}
						if ( !info.isNullTermExpediciones() )
						{
						    xmlInfo.setTermExpediciones( new Double(info.getTermExpediciones()) );
						}
						if ( !info.isNullTermRegulCompras() )
						{
						    xmlInfo.setTermRegulCompras( new Double(info.getTermRegulCompras()) );
						}
						if ( !info.isNullTermRegulConsumosPila() )
						{
						    xmlInfo.setTermRegulConsumosPila( new Double(info.getTermRegulConsumosPila()) );
						}
						if ( !info.isNullTermRegulExistencias() )
						{
						    xmlInfo.setTermRegulExistencias( new Double(info.getTermRegulExistencias()) );
						}
						if ( !info.isNullTermTrasvases() )
						{
						    xmlInfo.setTermTrasvases( new Double(info.getTermTrasvases()) );
						}
						if ( !info.isNullUnidadFisica() )
						{
						    xmlInfo.setUnidadFisica( new Long(info.getUnidadFisica()) );
						}
						if ( !info.isNullValCompras() )
						{
						    xmlInfo.setValCompras( new Double(info.getValCompras()) );
						}
						if ( !info.isNullValConsumos() )
						{
						    xmlInfo.setValConsumos( new Double(info.getValConsumos()) );
						}
						if ( !info.isNullValExistencias() )
						{
						    xmlInfo.setValExistencias( new Double(info.getValExistencias()) );
						}
						// Unlike the other nullable amounts, a null regularized stock value is
						// sent as 0 instead of being left out.
						if ( !info.isNullValRegulExistencias() )
						{
						    xmlInfo.setValRegulExistencias( new Double(info.getValRegulExistencias()) );
						}
						else
						{
						    xmlInfo.setValRegulExistencias( new Double(0) );
						}
						// Final toll values: null becomes 0, otherwise the stored amount. For
						// example, a null fixed toll and a variable toll of 20 give 0 and 20 in
						// the XML.
						xmlInfo.setFlagValPeajeFijo(info.getFlagValPeajeFijo());
						if (info.isNullValPeajeFijo())
						{
							xmlInfo.setValPeajeFijo(new Double(0));
						}
						else
						{
							xmlInfo.setValPeajeFijo(new Double(info.getValPeajeFijo()));							
						}
						if (info.isNullValPeajeVar())
						{
							xmlInfo.setValPeajeVariable(new Double(0));
						}
						else
						{
							xmlInfo.setValPeajeVariable(new Double(info.getValPeajeVar()));							
						}
						xmlInfo.setFlagValPeajeVar(info.getFlagValPeajeVar());
						
						//Dom Impl. add info object to list available parent.
						list.addInfoDespacho( xmlInfo );
					}
					
					//Dom Impl.
					rs.setList( list );
				}
			} 
			catch (Exception e) 
			{
				// The failure is only logged. generate still returns the result with its flags,
				// just without the list.
				_log.error("Error fillResult: " + e.getMessage());
			}
			_log.trace("END fillResult");
		}		

	/* **************************************************************************************
	 * rollback all database changes because of an exception 
	 * @param conn
	 * *************************************************************************************/
	private void rollback(Connection conn) 
	{
		try 
		{
			// A rollback failure is logged and not rethrown, so execute's finally block still
			// reaches freeConnection.
			conn.rollback();
		} 
		catch (SQLException e) 
		{
			_log.error(e.getMessage());
		}
	}


	/* ****************************************************************************************
	 * from purchases, consumption and existences info insert the corresponding rows info 
	 * Air Department information from control center information 
	 *
	 * @param	Connection	conn
	 * @param	CenRqHeaderData	rqHeader
	 * @param	long		ratioId
	 * 
	 * Returns a vector of the inserted rows
	 *****************************************************************************************/
	private Vector insertDirectiveOfficeInfo(Connection conn, 
											CenRqHeaderData rqHeader,
											long ratioId,
											ICenCmbOfficeControlDataGenerationRequest rq)
											throws 	SQLException, MissingMandatoryFieldException, InvalidValueFormatException, 
													InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
													BusinessRuleException, GcqsQuerySystemException
	{
		// Builds, inserts and returns the rows for the ratio in three passes. First purchases,
		// each joined to the first stock row of the same fuel type and subtype. Then stock rows no
		// purchase claimed. Then consumptions per group. A final pass copies accounting ids and Ro
		// values from the inactive rows of the same month onto each new row. Every row is zeroed
		// first, so any amount no source fills stays 0.
		CencmbRatiosConsumo ratio = null;
		CencmbInfoDespacho officeInfo = null;
		Date ratioDate = null;
		CenBdiSearchUserInfoData userInfo = null;	
		Vector rows = null;
		CencmbRatiosSieCcApuntes objSie = null;
		List lstSieObjects = null;
		StringBuffer sbWhere = null;
		double quanPurchases = 0;
		// Plant-entries operation type used below to pick SIE entries for GN purchases. The GN
		// subtype is the same constant retrievePurExisAndCons passes to the queries.
		String typeOPERATIONEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", _errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", _errorBundle);
			
		_log.trace("BEGIN insertDirectiveOfficeInfo [ratio=" + ratioId + "]");

		//get the user info for bdi xml messages
		userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule( _userId, _cons.getFuelsModuleId() );
		// Sets the company field here as a side effect. sameDirectiveOfficeInfo reads it later.
		company = new Long(userInfo.getCodEmpresa());
		
		CenCmbBdiElements elements = null;
		elements = CenCmbBdiElements.getInstance(company);

		//get the ratio info 
		ratio = CencmbRatiosConsumo.read(conn, ratioId);
		
		// The ratio stores the plant code as a string. It must be numeric, or parseLong throws and
		// the request fails.
		long centralCode = Long.parseLong(ratio.getCodCentral());

		//get the information to be send to the department		
		retrieveInterfaceData(conn,ratio.getCodCentral());
		
		ratioDate = ratio.getFecRatio();

		//get the query information
		retrievePurExisAndCons(conn, ratioId);
		
		//insert purchases
		rows = new Vector();
		if (_purchases != null) 
		{
			for (int i = 0; i < _purchases.size(); i++)
			{
				CenCmbOfficeControlQueryData pur = null;
				pur = (CenCmbOfficeControlQueryData) _purchases.get(i);
				officeInfo = new CencmbInfoDespacho();
				initializeOfficeInfoData(officeInfo);
				
				//get the configuration data for this fuel type and subtype
				CencmbConfigDespacho config = null;
				// Every fuel type and subtype in the query data needs a configuration row for the
				// plant. getConfigData returns null otherwise, and the unit comparison below
				// depends on it.
				config = getConfigData(pur.getFuelType(), pur.getFuelSubType());	
				
				officeInfo.setCodCentral(centralCode);
				officeInfo.setPeriodo(ratioDate);				
				officeInfo.setNUsuario(_userId);
				officeInfo.setCodTipoCombustible(pur.getFuelType());
				officeInfo.setCodSubtipoCombustible(pur.getFuelSubType());
				officeInfo.setNRatiosConsumo(ratioId);
				officeInfo.setUnidadFisica(pur.getUnitCode());
				// For the GN subtype, the purchase value comes from the SIE entries, not from the
				// purchase query. It is the sum of Importe over entries with the plant-entries
				// operation type for this plant, subtype and ratio. For example, entries of 1200
				// and 800 give 2000, and no entries give 0.
				if (officeInfo.getCodSubtipoCombustible() == subtipoGN)//Es necesario cargar la información de compras de los apuntes del SIE para GN
				{
				    sbWhere = new StringBuffer();
				    quanPurchases = 0;
				    
				    sbWhere.append("COD_CENTRAL = ").append(centralCode); 
				    sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(officeInfo.getCodSubtipoCombustible());
				    sbWhere.append(" AND COD_TIPO_OPERACION = '").append(typeOPERATIONEC).append("'");
				    sbWhere.append(" AND N_RATIOS_CONSUMO = ").append(ratioId);
				    
				    lstSieObjects = CencmbRatiosSieCcApuntes.search(conn, sbWhere.toString(),null);
				    if (lstSieObjects != null)//hay apuntes para la central
					{
						for(int k = 0; k < lstSieObjects.size(); k++ )
						{
							objSie = (CencmbRatiosSieCcApuntes) lstSieObjects.get(k);
							quanPurchases += objSie.getImporte();
						}
					}
						
					officeInfo.setValCompras(quanPurchases);
				}
				else
				{					
				    officeInfo.setValCompras(pur.getEconomicUnits());   
				}
				
				officeInfo.setCantCompras(pur.getPhysicalUnits());
				officeInfo.setTermCompras(pur.getPowerUnits());
				
				//convert the physical units in the office control unit if necessary
				if (officeInfo.getUnidadFisica() != config.getCodUnidad())
				{
					CenBdiUnitConverter conv = null;
					
					CenbdtUnidad unit = null;
					unit = CenbdtUnidad.read(conn, config.getCodUnidad());
					conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
					double newValue = 0;
					newValue = conv.convertValue(pur.getPhysicalUnits(),
											officeInfo.getUnidadFisica(),
											config.getCodUnidad());		
					officeInfo.setUnidadFisica(config.getCodUnidad());
					officeInfo.setCantCompras(newValue);
				}
				
				//check if there are available physical stocks for this unit
				if (_existences != null) 
				{	//first
					for (int j = 0; j < _existences.size(); j++) 
					{
						CenCmbOfficeControlQueryData exist = null;
						exist = (CenCmbOfficeControlQueryData) _existences.get(j);
						if (	(exist.getFuelType() == (pur.getFuelType()) && 
								(exist.getFuelSubType() == (pur.getFuelSubType())))) 
						{
							officeInfo.setValExistencias(exist.getEconomicUnits());
							officeInfo.setCantExistencias(exist.getPhysicalUnits());
							officeInfo.setTermExistencias(exist.getPowerUnits());
		
							// The stock quantity is converted separately, because the stock row
							// can be in a different unit from the purchase row. Either conversion
							// leaves the row in the configured unit.
							if (exist.getUnitCode() != config.getCodUnidad())
							{
								CenBdiUnitConverter conv = null;
								CenbdtUnidad unit = null;
								unit = CenbdtUnidad.read(conn, config.getCodUnidad());
								conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
								double newValue = 0;
								newValue = conv.convertValue(exist.getPhysicalUnits(), 
																			exist.getUnitCode(),
																			config.getCodUnidad());
									
								officeInfo.setUnidadFisica(config.getCodUnidad());
								officeInfo.setCantExistencias(newValue);
							}
							// Marking the stock row processed is what stops the second pass from
							// inserting it again as its own row. The break means only the first
							// match is used.
							exist.setProcessed(true);
							_existences.set(j,exist);
							break;
						}
					}
				}
				
				//get the transfers and regularization data
				ArrayList expTranRegul = null;
				// The list holds dispatches, transfers, stock adjustment, purchase adjustment and
				// consumption adjustment, in that order, already scaled by the configured
				// conversion factor. It is null when there are no storage elements or the query
				// returns no row, and then the block below is skipped.
				expTranRegul = getExpTranAndRegulData(conn, elements, 
														ratioDate, 
														centralCode, 
														pur.getFuelType(), 
														pur.getFuelSubType(),
														config.getFactorConversion());
				if (expTranRegul != null && expTranRegul.size() > 0)
				{
					officeInfo.setCantExpediciones( ((Double)expTranRegul.get(0)).doubleValue());
					officeInfo.setCantTrasvases( ((Double)expTranRegul.get(1)).doubleValue());
					officeInfo.setCantRegulExistencias( ((Double)expTranRegul.get(2)).doubleValue());
					officeInfo.setCantRegulCompras( ((Double)expTranRegul.get(3)).doubleValue());
					officeInfo.setCantRegulConsumos( ((Double)expTranRegul.get(4)).doubleValue());
					
					// Thermal terms for movements use the stock's thermal term per physical unit.
					// For example, a stock term of 5000 over 100 units gives 50 per unit, and 20
					// units dispatched give a term of 1000. The NaN check skips the term when both
					// stock figures are 0.
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermExpediciones((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(0)).doubleValue());
					}
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermTrasvases((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(1)).doubleValue());
					}
					
					//get the regularized gas quality
					ArrayList regExistQuality = null;
					double d_precio = 0;
					// Quality values for the first day of the ratio month. The indices are 0 for
					// the scaled thermal PCI of the adjusted stock, 1 for final stock, 2 for final
					// stock value, 3 for stock adjustment and 4 for the adjustment value. An empty
					// list leaves those fields at 0.
					regExistQuality = getRegularizedExistencesQuality(conn, elements,
																CenCmbDate.firstDay(ratioDate), 
																centralCode, 
																pur.getFuelType(),
																pur.getFuelSubType(),
																config.getCodParamEnerg(), 
																config.getFactorConversion(),
																rqHeader, _log, _cons);
					if (regExistQuality != null && regExistQuality.size() > 0)
					{
						officeInfo.setTermRegulExistencias( ((Double)regExistQuality.get(0)).doubleValue());
						officeInfo.setValRegulExistencias( ((Double)regExistQuality.get(4)).doubleValue());
						//calculo el precio con el valor de regul de existencias regularizadas
						if ( (((Double)regExistQuality.get(1)).doubleValue() > 0) && (((Double)regExistQuality.get(2)).doubleValue() >= 0))
						{
							d_precio = ((Double)regExistQuality.get(2)).doubleValue() / 
										( ((Double)regExistQuality.get(1)).doubleValue() );
						}
						else
						{
							if (officeInfo.getCantExistencias()>0 &&
								!((Double)(officeInfo.getValExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
							    d_precio = officeInfo.getValExistencias()/officeInfo.getCantExistencias();
							}
						}								
					}				
					// Purchase and consumption adjustment terms reuse the same per-unit ratio,
					// with list indices 3 and 4.
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermRegulCompras((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(3)).doubleValue());
					}
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermRegulConsumosPila((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(4)).doubleValue());
					}
				}


				// newId must come before insert, so the row has its key when it is written. The
				// same object is added to rows, so the final pass can update it.
				officeInfo.newId( conn );
				officeInfo.insert(conn);
				rows.add( officeInfo );
				
			}
		}
				
		//insert exists (no exist for this fuel type, information in Compras equals zero)
		if (_existences != null) 
		{  //second
			// Second pass: stock rows not paired with any purchase become rows of their own. Their
			// purchase fields keep the zeros set by initializeOfficeInfoData.
			for (int j = 0; j < _existences.size(); j++) 
			{
				CenCmbOfficeControlQueryData exist = null;
				exist = (CenCmbOfficeControlQueryData) _existences.get(j);
				if (!exist.isProcessed())
				{
						officeInfo = new CencmbInfoDespacho();
						//get the configuration data for this fuel type and subtype
						CencmbConfigDespacho config = null;
						config = getConfigData(exist.getFuelType(), exist.getFuelSubType());
						initializeOfficeInfoData(officeInfo);
						officeInfo.setCodCentral(centralCode);
						officeInfo.setPeriodo(ratioDate);				
						officeInfo.setNUsuario(_userId);
						officeInfo.setNRatiosConsumo(ratioId);
						officeInfo.setUnidadFisica(exist.getUnitCode());
						officeInfo.setCodTipoCombustible(exist.getFuelType());
						officeInfo.setCodSubtipoCombustible(exist.getFuelSubType());
						officeInfo.setValExistencias(exist.getEconomicUnits());
						officeInfo.setCantExistencias(exist.getPhysicalUnits());
						officeInfo.setTermExistencias(exist.getPowerUnits());
						
						// Same unit conversion and movement figures as in the first pass, but
						// driven by the stock row's own fuel type and subtype.
						if (exist.getUnitCode() != config.getCodUnidad())
						{
							CenBdiUnitConverter conv = null;
							CenbdtUnidad unit = null;
							unit = CenbdtUnidad.read(conn, config.getCodUnidad());
							conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
							double newValue = 0;
							newValue = conv.convertValue(exist.getPhysicalUnits(), 
																		exist.getUnitCode(),
																		config.getCodUnidad());
							officeInfo.setUnidadFisica(config.getCodUnidad());
							officeInfo.setCantExistencias(newValue);
						}

						//get the transfers and regularization data
						ArrayList expTranRegul = null;
						expTranRegul = getExpTranAndRegulData(conn, elements, 
																ratioDate, 
																centralCode, 
																exist.getFuelType(), 
																exist.getFuelSubType(),
																config.getFactorConversion());
						if (expTranRegul != null && expTranRegul.size() > 0)
						{
							officeInfo.setCantExpediciones( ((Double)expTranRegul.get(0)).doubleValue());
							officeInfo.setCantTrasvases( ((Double)expTranRegul.get(1)).doubleValue());
							officeInfo.setCantRegulExistencias( ((Double)expTranRegul.get(2)).doubleValue());
							officeInfo.setCantRegulCompras( ((Double)expTranRegul.get(3)).doubleValue());
							officeInfo.setCantRegulConsumos( ((Double)expTranRegul.get(4)).doubleValue());
							
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermExpediciones((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(0)).doubleValue());
							}
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermTrasvases((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(1)).doubleValue());
							}
							
							//get the regularized gas quality
							ArrayList regExistQuality = null;
							double d_precio = 0;
							regExistQuality = getRegularizedExistencesQuality(conn, elements,
																CenCmbDate.firstDay(ratioDate), 
																centralCode, 
																exist.getFuelType(),
																exist.getFuelSubType(),
																config.getCodParamEnerg(), 
																config.getFactorConversion(),
																rqHeader, _log, _cons);
							if (regExistQuality != null && regExistQuality.size() > 0)
							{
								officeInfo.setTermRegulExistencias( ((Double)regExistQuality.get(0)).doubleValue());
								officeInfo.setValRegulExistencias( ((Double)regExistQuality.get(4)).doubleValue());
								//calculo el precio con el valor de regul de existencias regularizadas
								if ( (((Double)regExistQuality.get(1)).doubleValue() > 0) && (((Double)regExistQuality.get(2)).doubleValue() >= 0))
								{
									d_precio = ((Double)regExistQuality.get(2)).doubleValue() / 
												( ((Double)regExistQuality.get(1)).doubleValue() );
								}
								else
								{
									if (officeInfo.getCantExistencias()>0 &&
										!((Double)(officeInfo.getValExistencias()/officeInfo.getCantExistencias())).isNaN())
									{
									    d_precio = officeInfo.getValExistencias()/officeInfo.getCantExistencias();
									}
								}								
							}		
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermRegulCompras((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(3)).doubleValue());
							}
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermRegulConsumosPila((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(4)).doubleValue());
							}
						}
						
						officeInfo.newId( conn );
						officeInfo.insert(conn);
						rows.add( officeInfo );
				}

			}
		}
		
		//insert consumption info
		if (_consumptions != null) 
		{
			// Third pass: one row per consumption entry, carrying its group. The other two passes
			// leave the group unset.
			for (int i = 0; i < _consumptions.size(); i++)
			{
				CenCmbOfficeControlQueryData con = null;
				con = (CenCmbOfficeControlQueryData) _consumptions.get(i);
				
				// A consumption with zero physical units is skipped, except for the GN subtype,
				// which always gets a row so its tolls can be recorded.
				if (con.getPhysicalUnits() != 0 || con.getFuelSubType() == subtipoGN) //check if there are physical units, else no insertion
				{
					//get the configuration data for this fuel type and subtype
					CencmbConfigDespacho config = null;
					config = getConfigData(con.getFuelType(), con.getFuelSubType());
					
					officeInfo = new CencmbInfoDespacho();
					initializeOfficeInfoData(officeInfo);
					officeInfo.setCodCentral(centralCode);
					officeInfo.setCodGrupo(con.getGroup());
					officeInfo.setPeriodo(ratioDate);				
					officeInfo.setNUsuario(_userId);
					officeInfo.setNRatiosConsumo(ratioId);
					officeInfo.setUnidadFisica(con.getUnitCode());
					officeInfo.setCodTipoCombustible(con.getFuelType());
					officeInfo.setCodSubtipoCombustible(con.getFuelSubType());
					officeInfo.setCantConsumos(con.getPhysicalUnits());
					officeInfo.setValConsumos(con.getEconomicUnits());
					officeInfo.setTermConsumos(con.getPowerUnits());
					
					if (con.getUnitCode() != config.getCodUnidad())
					{
						CenBdiUnitConverter conv = null;
						CenbdtUnidad unit = null;
						unit = CenbdtUnidad.read(conn, config.getCodUnidad());
						conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
						double newValue = 0;
						newValue = conv.convertValue(con.getPhysicalUnits(), 
																	con.getUnitCode(),
																	config.getCodUnidad());
						officeInfo.setUnidadFisica(config.getCodUnidad());
						officeInfo.setCantConsumos(newValue);
					}
					
					// Use the storage element quality when the ratio's existence quality criterion asks for it
					if (ratio.getCritCalidadExist().equals(_cons.getRatioStElementQuality()))
					{
						double tePci = getThermPciExist(conn, ratioId, 
														con.getFuelType(), 
														con.getFuelSubType(),
														config,
														con.getGroup());
						if (tePci > 0)
						{
							officeInfo.setTermConsumosPila(tePci);
						}
						else
						{
							officeInfo.setTermConsumosPila(officeInfo.getTermConsumos()); //termico_consumos
						}
					}
					else
					{
						officeInfo.setTermConsumosPila(officeInfo.getTermConsumos()); //termico_consumos
					}		
  
					// GN tolls: split the consumption value into plain, fixed toll and variable toll amounts
					CenCmbOfficeControlQueryData toll = null;
					List lstTolls = null;
					// GN tolls for this group, keyed by the group as a string. When a list exists,
					// the consumption value is rebuilt from it. Entries with no toll type add to
					// the value, and fixed and variable types add to their own totals. For
					// example, 300 untyped, 50 fixed and 20 variable give value 300, fixed 50 and
					// variable 20. Types matching neither constant are ignored.
					if(officeInfo.getCodSubtipoCombustible() == subtipoGN && tolls!= null)
					{
						lstTolls = (ArrayList)tolls.get(String.valueOf(officeInfo.getCodGrupo()));
						if (lstTolls != null)
						{
							officeInfo.setValConsumos(0);
							for(int z = 0; z < lstTolls.size(); z++)
							{
								toll = (CenCmbOfficeControlQueryData) lstTolls.get(z);
								if(toll != null)
								{
									if(toll.getTollsType() == null)
									{
										officeInfo.setValConsumos(officeInfo.getValConsumos() + toll.getEconomicUnits());
									}
									else if(TYPE_OPERATION_PF.equals(toll.getTollsType()))
									{
										officeInfo.setValPeajeFijo( officeInfo.getValPeajeFijo() + toll.getEconomicUnits());
									}
									else if(TYPE_OPERATION_PV.equals(toll.getTollsType()) )
										officeInfo.setValPeajeVar( officeInfo.getValPeajeVar() + toll.getEconomicUnits());
								}
							}
						}
					}
					officeInfo.newId( conn );
					officeInfo.insert(conn);
					rows.add( officeInfo );
				}
			}
		}		
		
		// Set Values and Flags
		CencmbInfoDespacho oldInfo = null;
		CencmbInfoDespacho newInfo = null;
		StringBuffer where = null;
		Vector found = null;
		Date date = null;
		for (int i=0; i< rows.size(); i ++)
		{
			newInfo = (CencmbInfoDespacho) rows.get(i);
			where = new StringBuffer();
			java.sql.Date f = new java.sql.Date(rq.getFecha().getTime());				 							
			date = CenCmbDate.firstDay(f);				
			where.append("COD_CENTRAL = ");
			where.append(rq.getCodCentral().longValue());
			where.append(" AND FLAG_ACTIVO = 0 ");
			where.append(" AND PERIODO = TO_DATE('");
			where.append(date);
			where.append("', 'YYYY-MM-DD') ");	
			where.append(" AND COD_TIPO_COMBUSTIBLE = ");				
			where.append(newInfo.getCodTipoCombustible());
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");				
			where.append(newInfo.getCodSubtipoCombustible());				
			// Rows without a group need IS NULL, because COD_GRUPO = compared with null matches
			// nothing in SQL.
			if (newInfo.isNullCodGrupo())
			{
				where.append(" AND COD_GRUPO IS NULL");					
			}
			else
			{
				where.append(" AND COD_GRUPO = ");								
				where.append(newInfo.getCodGrupo());				
			}
			where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
			found = CencmbInfoDespacho.search(conn, where.toString(), "");
			// With several inactive matches, for example from earlier replacements, only the first
			// returned by search is used. No order is given, so which one comes first is up to the
			// database.
			if (found.size() > 0)
			{
				oldInfo = (CencmbInfoDespacho) found.get(0);
				// Modificar valores ID y RO
				if (!oldInfo.isNullIdHechoContable())
				{				
					newInfo.setIdHechoContable(oldInfo.getIdHechoContable());								
				}	  
				// existencias
				if (!oldInfo.isNullIdCcValExistencias())
				{
					newInfo.setIdCcValExistencias(oldInfo.getIdCcValExistencias());								
				}
				if (!oldInfo.isNullRoValExistencias())
				{					
					newInfo.setRoValExistencias(oldInfo.getRoValExistencias());					
				}
				//peaje fijo
				if (!oldInfo.isNullIdCcValPeajeFijo())
				{				
					newInfo.setIdCcValPeajeFijo(oldInfo.getIdCcValPeajeFijo());								
				}
				if (!oldInfo.isNullRoValPeajeFijo())
				{
					newInfo.setRoValPeajeFijo(oldInfo.getRoValPeajeFijo());					
				}
				//peaje variable
				if (!oldInfo.isNullIdCcValPeajeVar())
				{
					newInfo.setIdCcValPeajeVar(oldInfo.getIdCcValPeajeVar());								
				}
				if (!oldInfo.isNullRoValPeajeVar())
				{					
					newInfo.setRoValPeajeVar(oldInfo.getRoValPeajeVar());
				}
				//compras
				if (!oldInfo.isNullIdCcValCompras())
				{					
					newInfo.setIdCcValCompras(oldInfo.getIdCcValCompras());								
				}
				if (!oldInfo.isNullRoValCompras())
				{					
					newInfo.setRoValCompras(oldInfo.getRoValCompras());					
				}
				//consumos
				if (!oldInfo.isNullIdCcValConsumos())
				{
					newInfo.setIdCcValConsumos(oldInfo.getIdCcValConsumos());								
				}
				if (!oldInfo.isNullRoValConsumos())
				{
					newInfo.setRoValConsumos(oldInfo.getRoValConsumos());					
				}
				//termico existencias
				if (!oldInfo.isNullIdCcTermExistencias())
				{
					newInfo.setIdCcTermExistencias(oldInfo.getIdCcTermExistencias());								
				}
				if (!oldInfo.isNullRoTermExistencias())
				{
					newInfo.setRoTermExistencias(oldInfo.getRoTermExistencias());					
				}
				//termino compras
				if (!oldInfo.isNullIdCcTermCompras())
				{
					newInfo.setIdCcTermCompras(oldInfo.getIdCcTermCompras());								
				}
				if (!oldInfo.isNullRoTermCompras())
				{
					newInfo.setRoTermCompras(oldInfo.getRoTermCompras());					
				}
				//termino consumos
				if (!oldInfo.isNullIdCcTermConsumos())
				{
					newInfo.setIdCcTermConsumos(oldInfo.getIdCcTermConsumos());								
				}
				if (!oldInfo.isNullRoTermConsumos())
				{
					newInfo.setRoTermConsumos(oldInfo.getRoTermConsumos());					
				}
				//termico consumos pila
				if (!oldInfo.isNullIdCcTermConsumosPila())
				{
					newInfo.setIdCcTermConsumosPila(oldInfo.getIdCcTermConsumosPila());								
				}
				if (!oldInfo.isNullRoTermConsumosPila())
				{
					newInfo.setRoTermConsumosPila(oldInfo.getRoTermConsumosPila());					
				}
				//termico expediciones
				if (!oldInfo.isNullIdCcTermExpediciones())
				{
					newInfo.setIdCcTermExpediciones(oldInfo.getIdCcTermExpediciones());								
				}
				if (!oldInfo.isNullRoTermExpediciones())
				{
					newInfo.setRoTermExpediciones(oldInfo.getRoTermExpediciones());					
				}
				//termico trasvases
				if (!oldInfo.isNullIdCcTermTrasvases())
				{
					newInfo.setIdCcTermTrasvases(oldInfo.getIdCcTermTrasvases());								
				}
				if (!oldInfo.isNullRoTermTrasvases())
				{
					newInfo.setRoTermTrasvases(oldInfo.getRoTermTrasvases());					
				}
				//termico regulacion existencia
				if (!oldInfo.isNullIdCcTermRegulExistencias())
				{
					newInfo.setIdCcTermRegulExistencias(oldInfo.getIdCcTermRegulExistencias());								
				}
				if (!oldInfo.isNullRoTermRegulExistencias())
				{
					newInfo.setRoTermRegulExistencias(oldInfo.getRoTermRegulExistencias());					
				}
				//termico regulacion compras
				if (!oldInfo.isNullIdCcTermRegulCompras())
				{
					newInfo.setIdCcTermRegulCompras(oldInfo.getIdCcTermRegulCompras());								
				}
				if (!oldInfo.isNullRoTermRegulCompras())
				{
					newInfo.setRoTermRegulCompras(oldInfo.getRoTermRegulCompras());				
				}
				//termico regulacion consumo
				if (!oldInfo.isNullIdCcTermRegulConsumosPila())
				{
					newInfo.setIdCcTermRegulConsumosPila(oldInfo.getIdCcTermRegulConsumosPila());								
				}
				if (!oldInfo.isNullRoTermRegulConsumosPila())
				{
					newInfo.setRoTermRegulConsumosPila(oldInfo.getRoTermRegulConsumosPila());					
				}
				//valor regulado existencias
				if (!oldInfo.isNullIdCcValRegulExistencias())
				{
					newInfo.setIdCcValRegulExistencias(oldInfo.getIdCcValRegulExistencias());								
				}
				if (!oldInfo.isNullRoValRegulExistencias())
				{
					newInfo.setRoValRegulExistencias(oldInfo.getRoValRegulExistencias());					
				}				
				// The row was already inserted above. This update writes the copied ids onto it
				// within the same transaction.
				newInfo.update(conn);
			}
		}
		
		_log.trace("END insertDirectiveOfficeInfo");
		
		return rows;
	}


	/********************************************************************************************
	 * Actualizar la información de despacho:
	 * desactiva la información existente del despacho directivo para la central y período recibido
	 * y llama al método para insertar la información con los parámetros recibidos
	 * Retorna Vector con los registros insertados
	 * @param conn
	 * @param rqHeader
	 * @param ratioId
	 * @param rq
	 * @return registros insertados
	 ********************************************************************************************/
	private Vector replaceDirectiveOfficeInfo(Connection conn, 
											CenRqHeaderData rqHeader,
											long ratioId,
											ICenCmbOfficeControlDataGenerationRequest rq)
											throws 	SQLException, MissingMandatoryFieldException, InvalidValueFormatException, 
													InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
													BusinessRuleException, GcqsQuerySystemException
	{
		// Deactivates every active row of the plant and request month, then calls
		// insertDirectiveOfficeInfo for the ratio. The old rows stay in the table with the flag
		// off, which lets the insert's carry-over pass copy their ids. Both steps share the
		// caller's transaction.
		CencmbInfoDespacho officeInfo = null;
		Vector rows = null;
		
		StringBuffer where = new StringBuffer();		
		
		_log.trace("BEGIN replaceDirectiveOfficeInfo [ratio=" + ratioId + "]");
		
		//Buscar el ratio
		Date date = null;
		java.sql.Date f = new java.sql.Date(rq.getFecha().getTime());				 							
		date = CenCmbDate.firstDay(f);
		
		where.append("COD_CENTRAL = ");
		where.append(rq.getCodCentral().longValue());
		where.append(" AND FLAG_ACTIVO = 1 ");
		where.append(" AND PERIODO = TO_DATE('");
		where.append(date);
		where.append("', 'YYYY-MM-DD') ");
		where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");


		// Uses the same active-row filter as existsRatio and generate.
		rows = CencmbInfoDespacho.search(conn, where.toString(), "");
		
		//If existe entonces setear falso todos los registros devueltos.
		
		if (rows.size() > 0)
		{			
			for (int i = 0; i < rows.size(); i ++)
			{
				officeInfo = (CencmbInfoDespacho)rows.get(i);
				officeInfo.setFlagActivo(false);
				officeInfo.update(conn);				
			}
						
		}
		else
		{
			// Nothing to deactivate is not an error. The insert still runs, which makes a replace
			// on an empty month behave like a plain insert.
			_log.trace("No existe el ratio: " + ratioId);
		}
		
		rows = null;
		
		// Insertar los datos y retornar el registro del resultset
		rows = insertDirectiveOfficeInfo( conn, rqHeader, ratioId, rq);
		
		_log.trace("END replaceDirectiveOfficeInfo");
		
		return rows;
	}

	
	
	/***********************************************************************************************
	 * Comparar los objetos informacion despacho de acuerdo a las cantidades
	 * 
	 * @param objInfoDesOld
	 * @param objInfoDesNew
	 * @param douLimit
	 * @return
	 ***********************************************************************************************/
	public static boolean compareObjectsInfoDespacho(CencmbInfoDespacho objInfoDesOld , CencmbInfoDespacho objInfoDesNew ,double douLimit)
	{
		// Two rows count as equal when every one of twelve thermal and value fields (consumption,
		// stack consumption, purchase, stock, the three adjustments, dispatches and transfers)
		// differs by at most douLimit in absolute value. Quantity and toll fields are not
		// compared. For example, with a limit of 0.5, values 100.0 and 100.5 are equal and 100.0
		// and 100.6 are not. Every field is checked even after a mismatch, with no early return.
		boolean bEquals = true;
		double douDiferencial = 0;
		
		//=====================================================================//		
		//Compara Termino Consumo
		douDiferencial = objInfoDesOld.getTermConsumos() - objInfoDesNew.getTermConsumos();

		// Strictly greater than the limit fails, so a difference exactly equal to it still counts
		// as equal. A limit of 0 requires exact equality.
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}
		//=====================================================================//
		//Compara Valor Consumo
		douDiferencial = objInfoDesOld.getValConsumos() - objInfoDesNew.getValConsumos();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}
		//=====================================================================//
		//Compara Termino Consumo Pila 
		douDiferencial = objInfoDesOld.getTermConsumosPila() - objInfoDesNew.getTermConsumosPila();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}	
		//=====================================================================//
		//Compara Termino Compra
		douDiferencial = objInfoDesOld.getTermCompras() - objInfoDesNew.getTermCompras();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}
		//=====================================================================//
		//Compara Valor Compra
		douDiferencial = objInfoDesOld.getValCompras() - objInfoDesNew.getValCompras();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}	
		//=====================================================================//
		//Compara Termino Existencia
		douDiferencial = objInfoDesOld.getTermExistencias() - objInfoDesNew.getTermExistencias();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}	
		//=====================================================================//
		//Compara Valor Existencia
		douDiferencial = objInfoDesOld.getValExistencias() - objInfoDesNew.getValExistencias();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}	
		//=====================================================================//
		//Compara Termino Regulado Consumo
		douDiferencial = objInfoDesOld.getTermRegulConsumosPila() - objInfoDesNew.getTermRegulConsumosPila();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}
		//=====================================================================//
		//Compara Termino Regulado Compras
		douDiferencial = objInfoDesOld.getTermRegulCompras() - objInfoDesNew.getTermRegulCompras();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}
		//=====================================================================//
		//Compara Termino Regulado Existencias
		douDiferencial = objInfoDesOld.getTermRegulExistencias() - objInfoDesNew.getTermRegulExistencias();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}	
		//=====================================================================//
		//Compara Termino Expedicion
		douDiferencial = objInfoDesOld.getTermExpediciones() - objInfoDesNew.getTermExpediciones();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}
		//=====================================================================//
		//Compara Termino Trasvases
		douDiferencial = objInfoDesOld.getTermTrasvases() - objInfoDesNew.getTermTrasvases();
		if((douDiferencial > douLimit) || (douDiferencial < -douLimit))
		{
			bEquals = false;
		}	
		//=====================================================================//		
		return bEquals;
	}
	

	
	/**
	 * Compares the stored active rows of the month with the calculated ones. The counts must
	 * match, and each stored row must find the first calculated row with the same fuel type,
	 * subtype and group, within the tolerance from compareObjectsInfoDespacho. The scan stops at
	 * the first stored row without such a counterpart and returns false.
	 */
	private boolean sameDirectiveOfficeInfo(Connection conn, Vector calculated, long ratioId,
											ICenCmbOfficeControlDataGenerationRequest rq)
										   throws SQLException, MissingMandatoryFieldException, InvalidValueFormatException,
													 				InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
													 				BusinessRuleException, GcqsQuerySystemException
	{
		CencmbInfoDespacho oldInfo = null;
		CencmbInfoDespacho newInfo = null;
		StringBuffer where = new StringBuffer();	
		Vector existing = null;
		
		boolean equals = true;
		double douLimit = 0;
	
	  	_log.trace("BEGIN sameDirectiveOfficeInfo [ratio=" + ratioId + "]");
		
	  	Date date = null;
		java.sql.Date f = new java.sql.Date(rq.getFecha().getTime());				 							
		date = CenCmbDate.firstDay(f);		
			  	
	  	where.append("COD_CENTRAL = ");
	  	where.append(rq.getCodCentral().longValue());
	  	where.append(" AND FLAG_ACTIVO = 1 ");
	  	where.append(" AND PERIODO = TO_DATE('");
	  	where.append(date);
	  	where.append("', 'YYYY-MM-DD') ");
	  	where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
	  	
		existing = CencmbInfoDespacho.search(conn, where.toString(), "");
		
		// A different number of rows means unequal at once, with no field comparison. For example,
		// a new consumption group makes the calculated vector one longer.
		if (existing.size() == calculated.size() ) 
		{
			
			// The tolerance is a per-company parameter, read with the company field that
			// calculateDirectiveOfficeInfo set just before in generate.
			douLimit = CenCmbParamFuncComb.getParamDoubleByCompany(conn, company, "CONS_DIFERENCIA_VALORES_DESPACHO", _errorBundle);

			
			for (int i = 0; i < existing.size(); i++) 
			{
				oldInfo = (CencmbInfoDespacho)existing.get(i);
				  
				boolean exists = false;
				for (int j = 0; j < calculated.size(); j++) 
				{
					newInfo = (CencmbInfoDespacho) calculated.get(j);
					// Groups are compared with ==, the same key used by the carry-over filter in
					// insertDirectiveOfficeInfo, apart from the null handling there.
					if ( ((oldInfo.getCodTipoCombustible() == newInfo.getCodTipoCombustible()) &&
							(oldInfo.getCodSubtipoCombustible() == newInfo.getCodSubtipoCombustible()) &&
							(oldInfo.getCodGrupo() == newInfo.getCodGrupo())))
					{
						// A matching key with values out of tolerance leaves exists false, so the
						// check below also ends the scan.
						if (!compareObjectsInfoDespacho(oldInfo , newInfo , douLimit))
						{
							equals = false;
						} 
						else 
						{
							exists = true;
						}
					
						break;
					}
				}
				  
				if (!exists)
				{
					equals = false;
					break;
				}
			}
		}
		else
		{
					  equals = false; 
		} 

		_log.trace("END sameDirectiveOfficeInfo");

		return equals;
	}
	

	/* ****************************************************************************************
	 * from purchases, consumption and existences info calculate the corresponding rows info 
	 * Air Department information from control center information, without inserting them
	 *
	 * @param	Connection	conn
	 * @param	CenRqHeaderData	rqHeader
	 * @param	long		ratioId
	 *****************************************************************************************/
	private Vector calculateDirectiveOfficeInfo(Connection conn, 
												CenRqHeaderData rqHeader,
												long ratioId)
												throws 	SQLException, MissingMandatoryFieldException, InvalidValueFormatException, 
														InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
														BusinessRuleException, GcqsQuerySystemException
	{
		// Same three passes as insertDirectiveOfficeInfo, with the same sources, conversions and
		// toll split, but no insert and no carry-over of ids. The rows only live in memory. newId
		// is still called on each row, and the ids shown in the result come from it when generate
		// returns these rows.
		CencmbRatiosConsumo ratio = null;
		CencmbInfoDespacho officeInfo = null;
		Date ratioDate = null;
		CenBdiSearchUserInfoData userInfo = null;	
		Vector rows = null;
		CencmbRatiosSieCcApuntes objSie = null;
		List lstSieObjects = null;
		StringBuffer sbWhere = null;
		double quanPurchases = 0;
		String typeOPERATIONEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", _errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", _errorBundle);
			
		_log.trace("BEGIN insertDirectiveOfficeInfo [ratio=" + ratioId + "]");

		//get the user info for bdi xml messages
		userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule( _userId, _cons.getFuelsModuleId() );
		// Sets the company field that sameDirectiveOfficeInfo reads right after this method in
		// generate.
		company =  new Long(userInfo.getCodEmpresa());
		
		//Set the used elements
		CenCmbBdiElements elements = CenCmbBdiElements.getInstance(company);
		
		//get the ratio info 
		ratio = CencmbRatiosConsumo.read(conn, ratioId);
		long centralCode = Long.parseLong(ratio.getCodCentral());

		//get the information to be send to the department		
		retrieveInterfaceData(conn,ratio.getCodCentral());
		
		ratioDate = ratio.getFecRatio();

		//get the query information
		retrievePurExisAndCons(conn, ratioId);
		
		//purchases
		rows = new Vector(); 
		if (_purchases != null) 
		{
			for (int i = 0; i < _purchases.size(); i++)
			{
				CenCmbOfficeControlQueryData pur = null;
				pur = (CenCmbOfficeControlQueryData) _purchases.get(i);
				officeInfo = new CencmbInfoDespacho();
				initializeOfficeInfoData(officeInfo);
				
				//get the configuration data for this fuel type and subtype
				CencmbConfigDespacho config = null;
				config = getConfigData(pur.getFuelType(), pur.getFuelSubType());	
				
				officeInfo.setCodCentral(centralCode);
				officeInfo.setPeriodo(ratioDate);				
				officeInfo.setNUsuario(_userId);
				officeInfo.setCodTipoCombustible(pur.getFuelType());
				officeInfo.setCodSubtipoCombustible(pur.getFuelSubType());
				officeInfo.setNRatiosConsumo(ratioId);
				officeInfo.setUnidadFisica(pur.getUnitCode());
				// GN purchases are valued from the SIE entries here too, so the comparison sees
				// the same figure that an insert would store.
				if (officeInfo.getCodSubtipoCombustible() == subtipoGN)//Es necesario cargar la información de compras de los apuntes del SIE para GN
				{
				    sbWhere = new StringBuffer();
				    quanPurchases = 0;
				    
				    sbWhere.append("COD_CENTRAL = ").append(centralCode); 
				    sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(officeInfo.getCodSubtipoCombustible());
				    sbWhere.append(" AND COD_TIPO_OPERACION = '").append(typeOPERATIONEC).append("'");
				    sbWhere.append(" AND N_RATIOS_CONSUMO = ").append(ratioId);
				    
				    lstSieObjects = CencmbRatiosSieCcApuntes.search(conn, sbWhere.toString(),null);
				    if (lstSieObjects != null)//hay apuntes para la central
					{
						for(int k = 0; k < lstSieObjects.size(); k++ )
						{
							objSie = (CencmbRatiosSieCcApuntes) lstSieObjects.get(k);
							quanPurchases += objSie.getImporte();
						}
					}
						
					officeInfo.setValCompras(quanPurchases);
				}
				else
				{					
				    officeInfo.setValCompras(pur.getEconomicUnits());   
				}
								
				officeInfo.setCantCompras(pur.getPhysicalUnits());
				officeInfo.setTermCompras(pur.getPowerUnits());
				
				//convert the physical units in the office control unit if necessary
				if (officeInfo.getUnidadFisica() != config.getCodUnidad())
				{
					CenBdiUnitConverter conv = null;
					
					CenbdtUnidad unit = null;
					unit = CenbdtUnidad.read(conn, config.getCodUnidad());
					conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
					double newValue = 0;
					newValue = conv.convertValue(pur.getPhysicalUnits(),
											officeInfo.getUnidadFisica(),
											config.getCodUnidad());		
					officeInfo.setUnidadFisica(config.getCodUnidad());
					officeInfo.setCantCompras(newValue);
				}
				
				//check if there are available physical stocks for this unit
				if (_existences != null) 
				{  //first
					for (int j = 0; j < _existences.size(); j++) 
					{
						CenCmbOfficeControlQueryData exist = null;
						exist = (CenCmbOfficeControlQueryData) _existences.get(j);
						if (	(exist.getFuelType() == (pur.getFuelType()) && 
								(exist.getFuelSubType() == (pur.getFuelSubType())))) 
						{
							officeInfo.setValExistencias(exist.getEconomicUnits());
							officeInfo.setCantExistencias(exist.getPhysicalUnits());
							officeInfo.setTermExistencias(exist.getPowerUnits());
					
							if (exist.getUnitCode() != config.getCodUnidad())
							{
								CenBdiUnitConverter conv = null;
								CenbdtUnidad unit = null;
								unit = CenbdtUnidad.read(conn, config.getCodUnidad());
								conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
								double newValue = 0;
								newValue = conv.convertValue(exist.getPhysicalUnits(), 
																			exist.getUnitCode(),
																			config.getCodUnidad());
									
								officeInfo.setUnidadFisica(config.getCodUnidad());
								officeInfo.setCantExistencias(newValue);
							}
							// Marking stock rows processed changes the shared _existences vector.
							// retrievePurExisAndCons reloads it when rows come back, so each build
							// starts from the query's values.
							exist.setProcessed(true);
							_existences.set(j,exist);
							break;
						}
					}
				}
				
				//get the transfers and regularization data
				ArrayList expTranRegul = null;

				expTranRegul = getExpTranAndRegulData(conn, elements, 
														ratioDate, 
														centralCode, 
														pur.getFuelType(), 
														pur.getFuelSubType(),
														config.getFactorConversion());
				if (expTranRegul != null && expTranRegul.size() > 0)
				{
					officeInfo.setCantExpediciones( ((Double)expTranRegul.get(0)).doubleValue());
					officeInfo.setCantTrasvases( ((Double)expTranRegul.get(1)).doubleValue());
					officeInfo.setCantRegulExistencias( ((Double)expTranRegul.get(2)).doubleValue());
					officeInfo.setCantRegulCompras( ((Double)expTranRegul.get(3)).doubleValue());
					officeInfo.setCantRegulConsumos( ((Double)expTranRegul.get(4)).doubleValue());
					
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermExpediciones((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(0)).doubleValue());
					}
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermTrasvases((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(1)).doubleValue());
					}
					
					//get the regularized gas quality
					ArrayList regExistQuality = null;
					double d_precio = 0;
					regExistQuality = getRegularizedExistencesQuality(conn, elements,
																CenCmbDate.firstDay(ratioDate), 
																centralCode, 
																pur.getFuelType(),
																pur.getFuelSubType(),
																config.getCodParamEnerg(), 
																config.getFactorConversion(),
																rqHeader, _log, _cons);
					if (regExistQuality != null && regExistQuality.size() > 0)
					{
						officeInfo.setTermRegulExistencias( ((Double)regExistQuality.get(0)).doubleValue());
						officeInfo.setValRegulExistencias( ((Double)regExistQuality.get(4)).doubleValue());
						//calculo el precio con el valor de regul de existencias regularizadas
						if ( (((Double)regExistQuality.get(1)).doubleValue() > 0) && (((Double)regExistQuality.get(2)).doubleValue() >= 0))
						{
							d_precio = ((Double)regExistQuality.get(2)).doubleValue() / 
										( ((Double)regExistQuality.get(1)).doubleValue() );
						}
						else
						{
							if (officeInfo.getCantExistencias()>0 &&
								!((Double)(officeInfo.getValExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
							    d_precio = officeInfo.getValExistencias()/officeInfo.getCantExistencias();
							}
						}								
					}				
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermRegulCompras((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(3)).doubleValue());
					}
					if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
					{
						officeInfo.setTermRegulConsumosPila((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(4)).doubleValue());
					}
				}

				// No insert follows. The row is only collected for comparison or for the result.
				officeInfo.newId( conn );
				rows.add( officeInfo );
				
			}
		}
				
		//exists (no exist for this fuel type, information in Compras equals zero)
		if (_existences != null) 
		{   //second
			for (int j = 0; j < _existences.size(); j++) 
			{
				CenCmbOfficeControlQueryData exist = null;
				exist = (CenCmbOfficeControlQueryData) _existences.get(j);
				if (!exist.isProcessed())
				{
						officeInfo = new CencmbInfoDespacho();
						//get the configuration data for this fuel type and subtype
						CencmbConfigDespacho config = null;
						config = getConfigData(exist.getFuelType(), exist.getFuelSubType());
						initializeOfficeInfoData(officeInfo);
						officeInfo.setCodCentral(centralCode);
						officeInfo.setPeriodo(ratioDate);				
						officeInfo.setNUsuario(_userId);
						officeInfo.setNRatiosConsumo(ratioId);
						officeInfo.setUnidadFisica(exist.getUnitCode());
						officeInfo.setCodTipoCombustible(exist.getFuelType());
						officeInfo.setCodSubtipoCombustible(exist.getFuelSubType());
						officeInfo.setValExistencias(exist.getEconomicUnits());
						officeInfo.setCantExistencias(exist.getPhysicalUnits());
						officeInfo.setTermExistencias(exist.getPowerUnits());
						
						if (exist.getUnitCode() != config.getCodUnidad())
						{
							CenBdiUnitConverter conv = null;
							CenbdtUnidad unit = null;
							unit = CenbdtUnidad.read(conn, config.getCodUnidad());
							conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
							double newValue = 0;
							newValue = conv.convertValue(exist.getPhysicalUnits(), 
																		exist.getUnitCode(),
																		config.getCodUnidad());
							officeInfo.setUnidadFisica(config.getCodUnidad());
							officeInfo.setCantExistencias(newValue);
						}

						ArrayList expTranRegul = null;
						expTranRegul = getExpTranAndRegulData(conn, elements, 
																ratioDate, 
																centralCode, 
																exist.getFuelType(), 
																exist.getFuelSubType(),
																config.getFactorConversion());
						if (expTranRegul != null && expTranRegul.size() > 0)
						{
							officeInfo.setCantExpediciones( ((Double)expTranRegul.get(0)).doubleValue());
							officeInfo.setCantTrasvases( ((Double)expTranRegul.get(1)).doubleValue());
							officeInfo.setCantRegulExistencias( ((Double)expTranRegul.get(2)).doubleValue());
							officeInfo.setCantRegulCompras( ((Double)expTranRegul.get(3)).doubleValue());
							officeInfo.setCantRegulConsumos( ((Double)expTranRegul.get(4)).doubleValue());
							
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermExpediciones((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(0)).doubleValue());
							}
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermTrasvases((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(1)).doubleValue());
							}
							ArrayList regExistQuality = null;
							double d_precio = 0;
							regExistQuality = getRegularizedExistencesQuality(conn, elements,
																CenCmbDate.firstDay(ratioDate), 
																centralCode, 
																exist.getFuelType(),
																exist.getFuelSubType(),
																config.getCodParamEnerg(), 
																config.getFactorConversion(),
																rqHeader, _log, _cons);
							if (regExistQuality != null && regExistQuality.size() > 0)
							{
								officeInfo.setTermRegulExistencias( ((Double)regExistQuality.get(0)).doubleValue());
								officeInfo.setValRegulExistencias( ((Double)regExistQuality.get(4)).doubleValue());
								//calculo el precio con el valor de regul de existencias regularizadas
								if ( (((Double)regExistQuality.get(1)).doubleValue() > 0) && (((Double)regExistQuality.get(2)).doubleValue() >= 0))
								{
									d_precio = ((Double)regExistQuality.get(2)).doubleValue() / 
												( ((Double)regExistQuality.get(1)).doubleValue() );
								}
								else
								{
									if (officeInfo.getCantExistencias()>0 &&
										!((Double)(officeInfo.getValExistencias()/officeInfo.getCantExistencias())).isNaN())
									{
									    d_precio = officeInfo.getValExistencias()/officeInfo.getCantExistencias();
									}
								}								
							}		
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermRegulCompras((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(3)).doubleValue());
							}
							if (!((Double)(officeInfo.getTermExistencias()/officeInfo.getCantExistencias())).isNaN())
							{
								officeInfo.setTermRegulConsumosPila((officeInfo.getTermExistencias() / officeInfo.getCantExistencias())*((Double)expTranRegul.get(4)).doubleValue());
							}
						}
						
						officeInfo.newId( conn );
						rows.add( officeInfo );
				}

			}
		}
		
		//consumption info
		if (_consumptions != null) 
		{
			for (int i = 0; i < _consumptions.size(); i++)
			{
				CenCmbOfficeControlQueryData con = null;
				con = (CenCmbOfficeControlQueryData) _consumptions.get(i);
				
				// As in insertDirectiveOfficeInfo, a consumption row is kept when the physical
				// amount is nonzero or the subtype is GN.
				if (con.getPhysicalUnits() != 0 || con.getFuelSubType() == subtipoGN) //check if there are physical units, else no row
				{
					//get the configuration data for this fuel type and subtype
					CencmbConfigDespacho config = null;
					config = getConfigData(con.getFuelType(), con.getFuelSubType());
					
					officeInfo = new CencmbInfoDespacho();
					initializeOfficeInfoData(officeInfo);
					officeInfo.setCodCentral(centralCode);
					officeInfo.setCodGrupo(con.getGroup());
					officeInfo.setPeriodo(ratioDate);				
					officeInfo.setNUsuario(_userId);
					officeInfo.setNRatiosConsumo(ratioId);
					officeInfo.setUnidadFisica(con.getUnitCode());
					officeInfo.setCodTipoCombustible(con.getFuelType());
					officeInfo.setCodSubtipoCombustible(con.getFuelSubType());
					officeInfo.setCantConsumos(con.getPhysicalUnits());
					officeInfo.setValConsumos(con.getEconomicUnits());
					officeInfo.setTermConsumos(con.getPowerUnits());
					
					if (con.getUnitCode() != config.getCodUnidad())
					{
						CenBdiUnitConverter conv = null;
						CenbdtUnidad unit = null;
						unit = CenbdtUnidad.read(conn, config.getCodUnidad());
						conv = new CenBdiUnitConverter(unit.getCodMagnitud(),rqHeader);
						double newValue = 0;
						newValue = conv.convertValue(con.getPhysicalUnits(), 
																	con.getUnitCode(),
																	config.getCodUnidad());
						officeInfo.setUnidadFisica(config.getCodUnidad());
						officeInfo.setCantConsumos(newValue);
					}
					
					// Use the storage element quality when the ratio's existence quality criterion asks for it
					if (ratio.getCritCalidadExist().equals(_cons.getRatioStElementQuality()))
					{
						double tePci = getThermPciExist(conn, ratioId, 
														con.getFuelType(), 
														con.getFuelSubType(),
														config,
														con.getGroup());
						if (tePci > 0)
						{
							officeInfo.setTermConsumosPila(tePci);
						}
						else
						{
							officeInfo.setTermConsumosPila(officeInfo.getTermConsumos()); //termico_consumos
						}
					}
					else
					{
						officeInfo.setTermConsumosPila(officeInfo.getTermConsumos()); //termico_consumos
					}		


					// GN tolls: split the consumption value into plain, fixed toll and variable toll amounts
					CenCmbOfficeControlQueryData toll = null;
					List lstTolls = null;
					// The toll split must match the insert path exactly, or stored and calculated
					// consumption values would differ and diferente would be reported.
					if(officeInfo.getCodSubtipoCombustible() == subtipoGN && tolls!= null)
					{
						lstTolls = (ArrayList)tolls.get(String.valueOf(officeInfo.getCodGrupo()));
						if (lstTolls != null)
						{
							officeInfo.setValConsumos(0);
							for(int z = 0; z < lstTolls.size(); z++)
							{
								toll = (CenCmbOfficeControlQueryData) lstTolls.get(z);
								if(toll != null)
								{
									if(toll.getTollsType() == null)
									{
										officeInfo.setValConsumos(officeInfo.getValConsumos() + toll.getEconomicUnits());
									}
									else if(TYPE_OPERATION_PF.equals(toll.getTollsType()))
									{
										officeInfo.setValPeajeFijo( officeInfo.getValPeajeFijo() + toll.getEconomicUnits());
									}
									else if(TYPE_OPERATION_PV.equals(toll.getTollsType()) )
										officeInfo.setValPeajeVar( officeInfo.getValPeajeVar() + toll.getEconomicUnits());
								}
							}
						}
					}
					officeInfo.newId( conn );
					rows.add(officeInfo);
				}
			}
		}	
		

		
		_log.trace("END calculateDirectiveOfficeInfo");
		
		return rows;
	}
		
	
	/*
	 * Thermal power of the group consumption computed from the existences quality:
	 * sum of total consumption quantity * quality value (or configured energy parameter) * conversion factor
	 */
	private double getThermPciExist(Connection conn, long ratioId, long fuelType, long fuelSubType,
											CencmbConfigDespacho config, long group)
	{
		// Sums, over the stock value rows of the ratio and fuel, consumption quantity times
		// quality value times the configured conversion factor. The quality value falls back to
		// the configured energy value when null. For example, 10 × 9.5 × 1.0 = 95, and a second
		// fuel of 40 gives 135. The result is 0 when the group or a detail or quality row is
		// missing. A SQLException is logged and the sum so far is returned.
		double power = 0.0;
		
		try
		{
			Vector exist = null;
			Vector ratioQuality = null;
			Vector ratioGroup = null;
			Vector ratioDet = null;

			StringBuffer where = new StringBuffer();
						
			where.append("N_RATIOS_CONSUMO = ");
			where.append(ratioId);
			where.append(" AND COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubType);
			exist = CencmbValorConsExist.search(conn, where.toString(), "");
			if (exist.size() > 0)
			{
				CencmbValorConsExist vce = null;
				CencmbCalidadRatios cr = null;
				CencmbRatiosConsumoGrupo rcg = null;
				CencmbDetRatiosConsumo drc = null;
				double quantity = 0;
				
				where = new StringBuffer();
				where.append("N_RATIOS_CONSUMO = ");
				where.append(ratioId);
				where.append(" AND COD_GRUPO = ");
				where.append(group);
				// The ratio group row links the ratio and group to the detail rows. Only the first
				// match is used, and with none the sum stays 0.
				ratioGroup = CencmbRatiosConsumoGrupo.search(conn, where.toString(), "");
				if (ratioGroup.size() > 0) 
				{
					rcg = (CencmbRatiosConsumoGrupo) ratioGroup.get(0);
					for (int i = 0; i < exist.size(); i++)
					{
						vce = (CencmbValorConsExist) exist.get(i);
						where = new StringBuffer();
						where.append("N_RATIOS_CONSUMO_GRUPO = ");
						where.append(rcg.getNRatiosConsumoGrupo());
						where.append(" AND COD_TIPO_COMBUSTIBLE = ");
						where.append(vce.getCodTipoCombustible());
						where.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
						where.append(vce.getCodSubtipoCombustible());
						// Stock rows without a fuel number match detail rows where N_COMBUSTIBLE
						// IS NULL, because = with null would match none.
						if (vce.isNullNCombustible()) 
						{
							where.append(" AND N_COMBUSTIBLE IS NULL ");
						}
						else 
						{
							where.append(" AND N_COMBUSTIBLE = ");
							where.append(vce.getNCombustible());
						}
						
						//Detalle de ratios de consumos
						ratioDet = CencmbDetRatiosConsumo.search(conn, where.toString(), "");
						if (ratioDet .size() > 0) 
						{
							drc = (CencmbDetRatiosConsumo) ratioDet.get(0);
							//Cantidad total de consumo
							quantity = drc.getCantidadTotalConsumo();
							
							where = new StringBuffer();
							where.append("DIFERENCIADOR = '");
							where.append(_cons.getExistenceDifferentiator());
							where.append("' AND ");
							where.append("(COD_PARAMETRO = ");
							where.append(config.getCodParamEnerg());
							where.append(" OR COD_PARAMETRO IS NULL)");
							where.append(" AND N_VALOR_CONS_EXIST = ");
							where.append(vce.getNValorConsExist());
							
							ratioQuality = CencmbCalidadRatios.search(conn, where.toString(), "");
							if (ratioQuality.size() > 0) 
							{
								cr = (CencmbCalidadRatios) ratioQuality.get(0);
								if (!cr.isNullValor())
								{
									power += quantity * cr.getValor() * config.getFactorConversion();
								}
								else
								{
									power += quantity * config.getValorParamEnerg() * config.getFactorConversion();
								}
							}
						}					
					}
				}
			}
		} 
		catch (SQLException e) 
		{
			_log.error("Error getExistencesPCI: " + e.getMessage());
		}
		
		return power;
	}
	

	/**
	 * Returns the five movement totals for the plant's storage elements over the ratio month, each
	 * multiplied by the conversion factor. For example, EXPEDICIONES of 12 with a factor of 1000
	 * gives 12000. The result is null when there are no storage elements or no row. A
	 * NullPointerException is printed and whatever retValues holds is returned. Any other failure
	 * becomes a BusinessRuleException.
	 */
	private ArrayList getExpTranAndRegulData(Connection conn, CenCmbBdiElements elements,
												Date ratioDate, long centralCode, long fuelType, 
												long fuelSubtype, double dou_factorConversion) 
													throws SQLException, BusinessRuleException
	{
		GcqsQuerySystem qs = null;
	    Vector args1 = new Vector();
	    Vector args = new Vector();
	    Vector results = null;
	    ResultSet rs = null;
	    ArrayList retValues = null;

		try 
		{
		    _log.trace("BEGIN getExpTranAndRegulData");
			  
		    String[] stElements = elements.getStorageElementsByCTS(centralCode,fuelType, fuelSubtype);
		    if (stElements != null)
		    {
		    	// storage elements and the first and last day of the ratio month
		    	args1.add(stElements);
		    	// The query takes the storage elements, then the first and last day of the ratio's
		    	// month as strings, in that order, as one argument vector inside the outer vector.
		    	args1.add(CenCmbDate.getDateString(CenCmbDate.firstDay(ratioDate)));
		    	args1.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));
		    	args.addElement(args1);
		    	
		    	qs = new GcqsQuerySystem("CENCMB_GET_EXISTENCIAS", args, _userId, _userName, _profileId, _language, _country);
		    	qs.setConnection(conn);
		    	qs.execute();
		    	results = qs.getResults();
		    	// Each query result is a vector whose element 1 is the ResultSet. Only the first
		    	// row is read.
		    	rs = (java.sql.ResultSet)((Vector) results.get(0)).get(1);
		    	
		    	if (rs.next())
		    	{ 
		    		retValues = new ArrayList();
		    		retValues.add(new Double((rs.getDouble("EXPEDICIONES")) * dou_factorConversion)); 
		    		retValues.add(new Double((rs.getDouble("TRASVASES") )*  dou_factorConversion));
		    		retValues.add(new Double((rs.getDouble("REGUL_EXIST")) * dou_factorConversion));  
		    		retValues.add(new Double((rs.getDouble("REGUL_ENTREGAS"))* dou_factorConversion));  
		    		retValues.add(new Double((rs.getDouble("REGUL_CONSUMOS"))* dou_factorConversion));
				}
	    	
		   }		    
		}	      
		catch(NullPointerException npe)
		{
		   npe.printStackTrace();
	   }
		catch (Exception e) 
		{
			_log.error("Error getExpTranAndRegulData: " +  e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister"), 1L);
		} 
		finally 
		{
		    // Statements are closed before the result set. Both run in finally, so they also run
		    // when the method throws.
		    if (qs != null) 
		    {
		    	qs.closeStatements();
		    	qs = null;
		    }
		    if (rs != null) 
		    {
		    	rs.close();
		    	rs = null;
		    }
		    _log.trace("END getExpTranAndRegulData");
		}	    
	    
	    return retValues;
	}

	/**********************************************************
	 * @param conn
	 * @param ratioId
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * ********************************************************/
	private void retrievePurExisAndCons(Connection conn, long ratioId) 
												throws  GcqsQuerySystemException, 
														SQLException, 
														BusinessRuleException
	{
	    // Runs the four interface queries in one query-system call and loads purchases, stock,
	    // consumptions and the per-group toll map into instance fields for the row builders. The
	    // argument lists are not in the same order. Purchases take the ratio then the GN subtype,
	    // stock takes the ratio then the differentiator, consumptions take the GN subtype then the
	    // ratio, and tolls take only the ratio. Results come back in the same order as the lists.
	    _log.trace("BEGIN retrievePurExisAndCons");

		GcqsQuerySystem qs = null;
		Vector args = null;
		Vector query1Args = null;
		Vector query2Args = null;
		Vector query3Args = null;
		Vector results = null;
		ResultSet rs = null;
		Vector query4Args = null;
		
		try
		{
			long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", _errorBundle);
			args = new Vector(3);
			query1Args = new Vector(1);
			query2Args = new Vector(2);
			query3Args = new Vector(2);
			query4Args = new Vector(1);

			// Information about Purchases
			query1Args.addElement(Long.toString(ratioId));
			query1Args.addElement(Long.toString(subtipoGN));
			
			args.addElement(query1Args);
			
			// Information about Existences
			query2Args.addElement(Long.toString(ratioId));
			query2Args.addElement(_cons.getExistenceDifferentiator());
			
			args.addElement(query2Args);
			
			// Information about Consumptions
			query3Args.addElement(Long.toString(subtipoGN));
			query3Args.addElement(Long.toString(ratioId));
			
			args.addElement(query3Args);
			// Information about Tolls
			query4Args.addElement(Long.toString(ratioId));
			args.addElement(query4Args);
			
			
			qs = new GcqsQuerySystem("CENCMB_MET_DD_INTERFACE", args, _userId, _userName, _profileId, _language, _country);
			qs.setConnection(conn);
			qs.execute();
			
			results = qs.getResults();
			Vector aux = (Vector) results.elementAt(0);
			rs = (java.sql.ResultSet)aux.elementAt(1);
			// A field is assigned only when its result set is present. With a null result set, the
			// field keeps what it held before, for example from an earlier call on this instance.
			if (rs != null)
			{
				_purchases = CenCmbOfficeControlQueryData.loadData(rs);
			}
			
			aux = (Vector) results.elementAt(1);
			rs = (java.sql.ResultSet)aux.elementAt(1);
			if (rs != null) 
			{
				_existences = CenCmbOfficeControlQueryData.loadData(rs);	
			}
			
			aux = (Vector) results.elementAt(2);
			rs = (java.sql.ResultSet)aux.elementAt(1);
			if (rs != null) 
			{
				_consumptions = CenCmbOfficeControlQueryData.loadData(rs);			
			}
			aux = (Vector) results.elementAt(3);
			rs = (java.sql.ResultSet)aux.elementAt(1);
			if (rs != null) 
			{
				// The toll map is keyed by group as a string, which is how the builders look it up
				// with String.valueOf of the group.
				tolls =(HashMap) CenCmbOfficeControlQueryData.loadDataTolls(conn, rs, _errorBundle);
			}
					
		}
		finally
		{
			// Only the last result set read is closed here. The earlier ones are left to
			// closeStatements on the query system.
			if (qs != null)
			{
				qs.closeStatements();
				qs = null;
			}
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		    _log.trace("END retrievePurExisAndCons");
		}
			
	}
	
	/**
	 * Public and static so other classes can reuse it with their own log and constants. It queries
	 * the adjusted stock quality for the plant's storages, fuel and energy parameter at the given
	 * date. It returns an empty list when there is no row, otherwise five values in the order the
	 * row builders read them. Only the first value is scaled by the factor; for example, a PCI of
	 * 9.8 with a factor of 1000 gives 9800.
	 */
	public static ArrayList getRegularizedExistencesQuality(Connection conn, CenCmbBdiElements elements,
														Date appDate, long central, long fuelType, long fuelSubtype, 
														long paramCode, double factorConversion, CenRqHeaderData rqHeader,
														Log log, CenCmbOfficeControlConstants cons)
		throws GcqsQuerySystemException, SQLException, BusinessRuleException
	{
		log.trace("BEGIN getRegularizedExistencesQuality");
		GcqsQuerySystem qs = null;
		Vector args = null;
		Vector query1Args = null;
		Vector results = null;
		ResultSet rs = null;
		Double quality = null;
		ArrayList retValues = new ArrayList();
		try
		{
			args = new Vector(1);
			query1Args = new Vector(5);

			query1Args.addElement(CenCmbDate.getDateString(appDate));
			query1Args.addElement(elements.getStoragesByCTS(central, fuelType, fuelSubtype));
			query1Args.addElement(Long.toString(fuelType));
			query1Args.addElement(Long.toString(fuelSubtype));
			query1Args.addElement(Long.toString(paramCode));
			
			args.addElement(query1Args);
			
			// The query runs under the user, profile, language and country in the header, not the
			// instance fields, because the method is static.
			qs = new GcqsQuerySystem("CENCMB_MET_DD_PCI_REGUL_EXIST", args, rqHeader.getUser().getId(), 
											rqHeader.getUser().getName(), 
											rqHeader.getProfile().getId(), 
											rqHeader.getLanguage().getLanguageCode(), 
											rqHeader.getCountry().getCountryCode());
		
			qs.setConnection(conn);
			qs.execute();

			results = qs.getResults();
			Vector aux = (Vector) results.elementAt(0);
			rs = (java.sql.ResultSet)aux.elementAt(1);
			if (rs != null && rs.next())
			{ 
				//te_pci_regul_existencias
				quality = new Double(rs.getDouble("TE_PCI_REGUL_EXIST") * factorConversion);
				retValues.add(quality);
				//EXIST_FINALES_TOT
				retValues.add(new Double(rs.getDouble("EXIST_FINALES_TOT")));
				//VAL_EXIST_FIN
				retValues.add(new Double(rs.getDouble("VAL_EXIST_FIN")));
				//REGUL_EXISTENCIAS
				retValues.add(new Double(rs.getDouble("REGUL_EXISTENCIAS")));
				//VAL_REGUL_EXISTENCIAS
				retValues.add(new Double(rs.getDouble("VAL_REGUL_EXISTENCIAS")));
			}
			
		}
		finally
		{
			if (qs != null)
			{
				qs.closeStatements();
				qs = null;
			}
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
			log.trace("END getRegularizedExistencesQuality");
		}
		
		return retValues;
	}

	/**
	 * Copies user id, name, profile, country and language from the request into fields. It also
	 * loads the error bundle for the locale built from language and country, which every later
	 * error message uses.
	 */
	private void loadAttributes(ICenCmbOfficeControlDataGenerationRequest rq) throws InvalidRequest
	{
		/********************************************************************************************
		 * Attributes initialization
		 *******************************************************************************************/
		this._userId = rq.getUser().getId();
		this._country = rq.getCountry().getCountryCode();
		this._language = rq.getLanguage().getLanguageCode();
		this._errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
													new Locale(this._language, this._country));
		this._userName = rq.getUser().getName();
		this._profileId = rq.getProfile().getId();
	}

	/**
	 * Linear search of _interfaces for the configuration of one fuel type and subtype, returning
	 * the first match. It returns null when nothing matches, and also when _interfaces was never
	 * loaded, since that failure is caught and logged.
	 */
	private CencmbConfigDespacho getConfigData(long fuelType, long fuelSubtype) 
	{
		CencmbConfigDespacho config = null;
		boolean found = false;

		try 
		{
			for (int i = 0; i < _interfaces.size(); i++) 
			{
				config = (CencmbConfigDespacho) _interfaces.get(i);
				if (	config.getNTipoCombustible() == fuelType && 
						config.getNSubtipoCombustible() == fuelSubtype)
				{
					found = true;
					break;
				}
			}
		} 
		catch (Exception e) 
		{
			_log.error("Error getConfigData: " + e.toString()); 
		}
		
		//getting ready to return it
		if (!found) 
		{
			config = null;
		}
		return config;
	}
	
	/**
	 * Loads every dispatch configuration row of the plant into _interfaces. The plant code is
	 * appended unquoted, so it must be numeric. A failure is only logged and leaves _interfaces as
	 * it was.
	 */
	private void retrieveInterfaceData(Connection conn, String central) 
	{
	StringBuffer where = new StringBuffer();
		
		try 
		{			
			// Information about the interface
			where.append("COD_CENTRAL = ");
			where.append(central);
			_interfaces = CencmbConfigDespacho.search(conn, where.toString(), "");
		} 
		catch (Exception e) 
		{
			_log.error("Error retrieveInterfaceData: " + e.toString());
		}

	}
	
	/**
	 * Sets every amount, quantity and thermal term, including both tolls, to 0. Rows then insert
	 * with no nulls in these columns, and the toll split can add onto the toll fields from 0.
	 */
	public static void initializeOfficeInfoData(CencmbInfoDespacho officeInfo)
	{
//		NOT NULL
		officeInfo.setCantCompras(0.0);
		officeInfo.setCantConsumos(0.0);
		officeInfo.setCantExistencias(0.0);
		officeInfo.setCantExpediciones(0.0);
		officeInfo.setCantRegulCompras(0.0);
		officeInfo.setCantRegulConsumos(0.0);
		officeInfo.setCantRegulExistencias(0.0);
		officeInfo.setCantTrasvases(0.0);
		officeInfo.setTermCompras(0.0);
		officeInfo.setTermConsumos(0.0);
		officeInfo.setTermConsumosPila(0.0);
		officeInfo.setTermExistencias(0.0);
		officeInfo.setTermExpediciones(0.0);
		officeInfo.setTermRegulCompras(0.0);
		officeInfo.setTermRegulConsumosPila(0.0);
		officeInfo.setTermRegulExistencias(0.0);
		officeInfo.setTermTrasvases(0.0);
		officeInfo.setValCompras(0.0);
		officeInfo.setValConsumos(0.0);
		officeInfo.setValExistencias(0.0);
		officeInfo.setValRegulExistencias(0.0);					
		officeInfo.setValPeajeFijo(0.0);
		officeInfo.setValPeajeVar(0.0);
	}
	
	
	/**
	 * Same zeroing for the deviation record, field for field as initializeOfficeInfoData, so both
	 * stay in step when a column is added.
	 */
	public static void initializeOfficeInfoDataDeviation(CencmbInfoDespachoDesvios officeInfo)
	{
//		NOT NULL
		officeInfo.setCantCompras(0.0);
		officeInfo.setCantConsumos(0.0);
		officeInfo.setCantExistencias(0.0);
		officeInfo.setCantExpediciones(0.0);
		officeInfo.setCantRegulCompras(0.0);
		officeInfo.setCantRegulConsumos(0.0);
		officeInfo.setCantRegulExistencias(0.0);
		officeInfo.setCantTrasvases(0.0);
		officeInfo.setTermCompras(0.0);
		officeInfo.setTermConsumos(0.0);
		officeInfo.setTermConsumosPila(0.0);
		officeInfo.setTermExistencias(0.0);
		officeInfo.setTermExpediciones(0.0);
		officeInfo.setTermRegulCompras(0.0);
		officeInfo.setTermRegulConsumosPila(0.0);
		officeInfo.setTermRegulExistencias(0.0);
		officeInfo.setTermTrasvases(0.0);
		officeInfo.setValCompras(0.0);
		officeInfo.setValConsumos(0.0);
		officeInfo.setValExistencias(0.0);
		officeInfo.setValRegulExistencias(0.0);					
		officeInfo.setValPeajeFijo(0.0);
		officeInfo.setValPeajeVar(0.0);
	}

	/**
	 * Vector con la información de interfaces
	 */
	//info cencmb_config_despacho
	private Vector _interfaces = null;
	/**
	 * Vector con la información de la consulta de Compras 
	 */
	private Vector _purchases = null;
	/**
	 * Vector con la información de la consulta de Existencias
	 */
	private Vector _existences = null;
	/**
	 * Vector con la información de la consulta de Consumos
	 */
	private Vector _consumptions = null;
	/*
	 * Mapa con la informacion de peajes por grupo
	 */
	private Map tolls = null;
	/**
	 * Replaced in generate with the fixed and variable toll operation types. The empty initial
	 * values match no toll type, so the split only works after generate has set them.
	 */
	private String TYPE_OPERATION_PF = "";	
	private String TYPE_OPERATION_PV = ""; 
	
	
	/**
	 * One shared logger instance. The static quality method takes its log as a parameter instead.
	 */
	private Log _log = Log.getInstance();
	
	/**
	 * These user and locale fields come from loadAttributes. They are passed to every query-system
	 * call the instance makes and to the user-info lookups.
	 */
	private long _profileId = 0;
	private String _userName = null;
	private long _userId = 0;
	private String _country = null;
	private String _language = null;
	private ResourceBundle _errorBundle = null; 
	
	/**
	 * Built per request in generate from the connection and bundle. The builders read the fuels
	 * module id, the existence differentiator and the storage-element quality criterion from it.
	 */
	private CenCmbOfficeControlConstants _cons = null;
}
