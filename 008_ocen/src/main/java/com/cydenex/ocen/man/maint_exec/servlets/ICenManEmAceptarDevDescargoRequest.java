package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Defines the request contract for accepting descargo returns, together with the exchange
 * structures that carry it. The top structure __CenManEmAceptarDevDescargo__ holds one Global, and
 * Global holds a repeatable list of entries with two Long fields, id_ot and id_descargo. Each
 * structure registers its children in its protected constructor and keeps the offset that the
 * append call returns. It then reads each child at that offset plus a fixed index. The exists
 * methods of the nested structures turn an absent value or an InvalidRequest into false. The top
 * structure also keeps a Session in a static field through writeSession and readSession.
 */
public interface ICenManEmAceptarDevDescargoRequest extends Request, IValidable {
	/**
	 * Top level of the request. It holds a repeatable list of NodeOtAceptarDevDescargoAceptarDevDescargo, each carrying an id_ot and the
	 * id_descargo whose return is accepted.
	 */
	public class Global extends ExchangeStructure3{


		private int nInitialComplexDefinition;
		protected Global(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new NodeOtAceptarDevDescargo(),
		};
		// The returned value is used as the base index of the child list; the getters add their
		// fixed position to it, which is 0 here.
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
	public Global(){
		this("Global", false, false);
		// Installed after this(...) has registered the child definition.
		writeArranger(new StructureArrangerNudeImpl2(this));

	}
	public int getNodeOtAceptarDevDescargoCount() throws isf.servlets.InvalidRequest {
			// Counts the instances of the single child definition; for example, a Global with
			// three entries returns 3.
			return readFinalStructureForRead(0 + nInitialComplexDefinition).readInstanceCount();
	}
	/**
	 * nPosition runs from 0 to getNodeOtAceptarDevDescargoCount() minus one.
	 */
	public NodeOtAceptarDevDescargo getNodeOtAceptarDevDescargo(int nPosition) throws isf.servlets.InvalidRequest {
			return (NodeOtAceptarDevDescargo) (NodeOtAceptarDevDescargo)readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(nPosition);
	}
	/**
	 * False when the list is empty and also when reading the count throws InvalidRequest.
	 */
	public boolean existsNodeOtAceptarDevDescargo(){
		try{
	return getNodeOtAceptarDevDescargoCount() > 0;
	}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
	return false;
	}
	}


	public static class NodeOtAceptarDevDescargo extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		protected NodeOtAceptarDevDescargo(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			// The array order fixes the field indexes; swapping the two entries would swap what
			// getIdOt and getIdDescargo return.
			ExchangeVariable[] exchangevariables = new ExchangeVariable[]{
					new ExchangeVariable_Long("id_ot", "", true),
					new ExchangeVariable_Long("id_descargo", "", true),
		};
		// getIdOt reads this offset plus 0 and getIdDescargo plus 1.
		nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariables);
	}
		public NodeOtAceptarDevDescargo(){
			// The true second argument makes each entry repeatable, and Global's list relies on
			// that.
			this("NodeOtAceptarDevDescargo", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		public Long getIdOt() throws isf.servlets.InvalidRequest {
			// readFieldValue's result is cast to Long, matching the ExchangeVariable_Long defined
			// at that index.
			return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		public Long getIdDescargo() throws isf.servlets.InvalidRequest {
			// Reads the second field, id_descargo.
			return (Long) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		/**
		 * A null id and an InvalidRequest both come back as false.
		 */
		public boolean existsIdOt(){
			try{
		return getIdOt() != null;
		}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
		return false;
		}
		}
	}

	}

	Global getGlobal() throws InvalidRequest;
	boolean existsGlobal();

	class __CenManEmAceptarDevDescargo__ extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		protected __CenManEmAceptarDevDescargo__(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new Global(),
		};
		// Stores the base index to which getGlobal adds 0.
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
		public __CenManEmAceptarDevDescargo__(){
			this("CenManEmAceptarDevDescargo", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * Static, so writeSession replaces the session for every instance of this class.
		 */
		static Session SESSION = new Session(){

		protected Session initialValue(){
			return new Session();

		}

		};
		void writeSession(Session mySession) {
			SESSION = mySession;

		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Reads only instance 0, matching Global being built non-repeatable.
		 */
		public Global getGlobal() throws InvalidRequest{
					return (Global) (Global)readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
				}
				
				public boolean existsGlobal(){
						try {
						// A null Global and an InvalidRequest both give false.
						return getGlobal() != null;
						}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
						return false;
						} 
				}
				
				

	}


}
