/*
 * Describes the reply to the navigation-graph item insert: a header holding one Global structure,
 * whose fields are a long result code (0 meaning success per its description) and a text message.
 * A handler fills a Global with setResult and setMessage, then passes it to setGlobal. Unlike the
 * request classes, the header keeps its session per thread, so writeSession on one thread does not
 * change what readSession returns on another.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiInsertNavGrItemsResult extends Result, IValidable {
	public void setGlobal(Global myGlobal) throws InvalidResult;
	
	public static class __CenBdiInsertNavGrItems__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		// session held per thread; replaced through writeSession
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				// Each thread that reads before writing gets a fresh Session of its own.
				return new Session();
			}
		};
		
		protected __CenBdiInsertNavGrItems__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			ExchangeStructure[] estruSubComplexDefinitions = {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(estruSubComplexDefinitions);
		}

		public __CenBdiInsertNavGrItems__() {
			this("CenBdiInsertNavGrItems", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(Session session) {
			__CenBdiInsertNavGrItems__.THREAD_SESSION.set(session);
		}
		
		Session readSession() {
			return __CenBdiInsertNavGrItems__.THREAD_SESSION.get();
		}
		
		public void setGlobal(Global myGlobal) throws InvalidResult {
			// writeOnlyInstance stores the single Global, in contrast to the add-instance calls
			// used for repeatable lists; the following update refreshes that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	public static class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		
		protected Global(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_Long("result", "0 si todo ok. Error en otro caso", true),
				new ExchangeVariable_String("message", "")
			};
			
			// Offset 0 is the result code and offset 1 the message, matching the two setters
			// below.
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}
		
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void setResult(long myResult) throws InvalidResult {
			// The primitive is boxed before writing; setMessage passes its String as given.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myResult));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setMessage(String myMessage) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myMessage);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
