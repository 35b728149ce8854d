/*
 * Describes the cenbdi_docum_proc_wb request as nested read-only structures. At the top is a
 * structure holding one report. The report holds a Long id_docum, a String value and one target,
 * and the target holds String sheet and cell. Each structure registers its child definitions in
 * its constructor and keeps the base index returned by the append call. Every getter reads at that
 * base plus a fixed position. Every exists method wraps its getter and returns false both when the
 * value is null and when reading throws InvalidRequest.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interface for cenbdi_docum_proc_wb request messages
 */
public interface ICenbdiDocumProcWbRequest extends Request, IValidable{
	Report getReport() throws InvalidRequest;
	boolean existsReport();
	static class __CenbdiDocumProcWb__ extends ExchangeStructure3{
		/**
		 * Base index returned by appendComplexDefinitions; getReport adds 0 to it, so the report
		 * is the first complex definition appended here.
		 */
		private int nInitialComplexDefinition;
		/**
		 * The session of the current thread; writeSession and readSession use it.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>(){
			// Runs once per thread on first get, so a thread that never called writeSession still
			// gets a new Session rather than null.
			protected Session initialValue(){
				return new Session();
			}
		};
		protected __CenbdiDocumProcWb__(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure arrComplexDefinitions[] = new ExchangeStructure[]{new Report()};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		/**
		 * Only this public constructor installs a StructureArrangerNudeImpl2; the protected one
		 * builds the definitions and leaves the arranger unset.
		 */
		public __CenbdiDocumProcWb__(){
			this("cenbdi_docum_proc_wb",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(Session session){
			// The ThreadLocal is static, so the stored session is shared by every instance on this
			// thread and is not seen by other threads.
			THREAD_SESSION.set(session);
		}
		Session readSession(){
			return THREAD_SESSION.get();
		}
		public Report getReport() throws InvalidRequest{
			// Takes instance 0 of the structure at the report's index; the public constructors
			// pass false for repeatable, so a single instance is read.
			return (Report)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsReport(){
			try{
				return(getReport()!=null);
			}catch(InvalidRequest ir){
				return false;
			}
		}
	}
	static class Report extends ExchangeStructure3{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected Report(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bRepeatable,bMandatory);
			// The array order fixes the positions: id_docum is 0 and value is 1, the offsets that
			// getIdDocum and getValue add to the base.
			ExchangeVariable arrSimpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_Long("id_docum",""),new ExchangeVariable_String("value","")};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			ExchangeStructure arrComplexDefinitions[] = new ExchangeStructure[]{new Target()};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public Report(){
			this("report",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public Target getTarget() throws InvalidRequest{
			return (Target)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsTarget(){
			try{
				return(getTarget()!=null);
			}catch(InvalidRequest ir){
				return false;
			}
		}
		public Long getIdDocum() throws InvalidRequest{
			// The result is cast to Long, so the definition at position 0 must stay an
			// ExchangeVariable_Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		public boolean existsIdDocum(){
			try{
				return(getIdDocum()!=null);
			}catch(InvalidRequest ir){
				return false;
			}
		}
		public String getValue() throws InvalidRequest{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		public boolean existsValue(){
			try{
				return(getValue()!=null);
			}catch(InvalidRequest ir){
				return false;
			}
		}
		static public class Target extends ExchangeStructure3{
			private int nInitialSimpleDefinition;
			protected Target(String strName,boolean bRepeatable,boolean bMandatory){
				super(strName,bRepeatable,bMandatory);
				// Here sheet is position 0 and cell is position 1, the offsets used by getSheet
				// and getCell.
				ExchangeVariable arrSimpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_String("sheet",""),new ExchangeVariable_String("cell","")};
				nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			}
			public Target(){
				this("target",false,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public String getSheet() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			public boolean existsSheet(){
				try{
					return(getSheet()!=null);
				}catch(InvalidRequest ir){
					return false;
				}
			}
			public String getCell() throws InvalidRequest{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
			public boolean existsCell(){
				try{
					return(getCell()!=null);
				}catch(InvalidRequest ir){
					return false;
				}
			}
		}
	}
}
