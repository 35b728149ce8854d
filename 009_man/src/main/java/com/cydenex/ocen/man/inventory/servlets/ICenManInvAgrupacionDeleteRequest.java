/*
 * Describes how the delete request is read: a root that directly holds a list of entries, each
 * with a Long id and a Long lock value. Unlike the other requests here, there is no intermediate
 * block, so the interface exposes a count and an indexed getter directly. The getters read at the
 * offsets recorded when the constructors appended their definitions.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvAgrupacionDeleteRequest extends Request, IValidable {

	/**
	 * Pair with getCenManInvAgrupacion to walk the entries by index.
	 */
	int getCenManInvAgrupacionCount() throws InvalidRequest;
	
	CenManInvAgrupacion getCenManInvAgrupacion(int nInstance) 
		throws InvalidRequest;
	
	
	public static class __CenManInvAgrupacionDelete__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected __CenManInvAgrupacionDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives name, mandatory, repeatable, which is not the parameter
			// order of this constructor.
			super(strName,bMandatory,bRepeatable);

			// The offset of the entry list; both the count and the indexed read use +0.
			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
				new CenManInvAgrupacion()
			});
		}
		public __CenManInvAgrupacionDelete__() {
			this("CenMan_inv_agrupacion_delete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getCenManInvAgrupacionCount() throws InvalidRequest{
			return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}
		public CenManInvAgrupacion getCenManInvAgrupacion(int nInstance) throws InvalidRequest {
			return ((CenManInvAgrupacion)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance));
		}
	}

	
	public static class CenManInvAgrupacion extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		
		protected CenManInvAgrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			// getIdAgrupacion reads +0 and getOptimistLock reads +1, so reordering this array
			// changes what each getter returns.
			nInitialSimpleDefinition=super.appendSimpleDefinitions(new ExchangeVariable[] {
				new ExchangeVariable_Long("id_agrupacion", "ID_AGRUPACION",true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true)
			});
		}
		public CenManInvAgrupacion() {
			// The entry passes true third, which reaches the superclass second.
			this("CenMan_inv_agrupacion",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public Long getIdAgrupacion()	throws InvalidRequest{
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
		}
		public Long getOptimistLock()	throws InvalidRequest{
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
		}
		
	}

}
