/*
 * Runs the cancel-path calculation for one id on its own thread. It calls readDataExeCancel on the
 * shared calculate object, then updateExeRead and obtainExeRead with the same id. No exception
 * leaves run: each is logged and stored in the static htErrores table of
 * CenManEMMultipleDataByNodeCalculate under a key for its kind.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

class BatchThreadExeCancel extends Thread {
	
		Hashtable _listAux = new Hashtable();

		final CenManEMMultipleDataByNodeCalculate calculate;
		final CenManEmInputParam input;
		final ResourceBundle resource;
		final ICenmanEmQueryHoursCostOtsDataRequest req;
		final String strId;
		
		public BatchThreadExeCancel(CenManEMMultipleDataByNodeCalculate pCalculate, Hashtable pListAux, 
				CenManEmInputParam pInput, ResourceBundle pResource, ICenmanEmQueryHoursCostOtsDataRequest pReq, String pStrId) {
			super();

			this.calculate = pCalculate;
			this.input = pInput;
			this.resource = pResource;
			this.req = pReq;
			this.strId = pStrId;
			// The caller's map replaces the empty one made at the declaration, so the read works
			// on the caller's own instance.
			this._listAux = pListAux;
		}

		@Override
		public void run() {
			try {
				// Order matters: update and obtain run only after the read returns, and a throw
				// from any call skips the calls after it.
				calculate.readDataExeCancel(input, resource, req, _listAux, strId);
				calculate.updateExeRead(strId);
				calculate.obtainExeRead(strId);
			} catch (CenBusinessRuleException cbre) {
				Log.getInstance().error(cbre.toString());
				CenManEMMultipleDataByNodeCalculate.htErrores.put("errorCEN", cbre);
			} catch (SQLException sqlex) {
				Log.getInstance().error(sqlex.toString());
				CenManEMMultipleDataByNodeCalculate.htErrores.put("errorSQL", sqlex);
			} catch (GcqsQuerySystemException gcqex) {
				Log.getInstance().error(gcqex.toString());
				CenManEMMultipleDataByNodeCalculate.htErrores.put("errorGCQ", gcqex);
			} catch (InvalidRequest ireq) {
				Log.getInstance().error(ireq.toString());
				CenManEMMultipleDataByNodeCalculate.htErrores.put("errorREQ", ireq);
			} catch (Exception ex) {
				Log.getInstance().error(ex.toString());
				CenManEMMultipleDataByNodeCalculate.htErrores.put("error", ex);
			}
		}
	}
