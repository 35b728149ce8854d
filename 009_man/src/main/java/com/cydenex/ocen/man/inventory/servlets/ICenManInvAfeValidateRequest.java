/*
 * Describes how the validate request is read: a root holding one block, which holds a list of
 * entries with two Long fields each. Callers fetch the block with getCenManInvAfes, take the
 * count, and read each entry by index. Every getter reads at the offset recorded when its
 * constructor appended the definitions, plus the element's position in that array.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvAfeValidateRequest extends Request, IValidable {
	
	CenManInvAfes getCenManInvAfes() 
		throws InvalidRequest;
	
	
	public static class __CenManInvAfeValidate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected __CenManInvAfeValidate__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Parameters arrive as name, repeatable, mandatory but are passed on as name,
			// mandatory, repeatable.
			super(strName,bMandatory,bRepeatable);

			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
				new CenManInvAfes()
			});
		}
		public __CenManInvAfeValidate__() {
			this("cenMan_inv_afeValidate",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public CenManInvAfes getCenManInvAfes()	throws InvalidRequest{
			// Returns instance 0 of the single child definition, cast to CenManInvAfes.
			return ((CenManInvAfes)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}
	}

	
	public static class CenManInvAfes extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
		protected CenManInvAfes(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			// Offset of the entry list among the complex definitions; the count and the indexed
			// getter both read it +0.
			nInitialComplexDefinition=super.appendComplexDefinitions(new ExchangeStructure[] {
					new CenManInvAfe()
				});
		}
		public CenManInvAfes() {
			this("cenMan_inv_afes",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Pair with getCenManInvAfe to iterate the entries by index.
		 */
		public int getCenManInvAfeCount() throws InvalidRequest{
			return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}
		public CenManInvAfe getCenManInvAfe(int nInstance)	throws InvalidRequest{
			return ((CenManInvAfe)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance));
		}
		
		public static class CenManInvAfe extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			
			protected CenManInvAfe(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
	
				// The getters read +0 for id_alarm_averia and +1 for optimist_lock, matching this
				// array order.
				nInitialSimpleDefinition=super.appendSimpleDefinitions(new ExchangeVariable[] {
					new ExchangeVariable_Long("id_alarm_averia", "ID_ALARM_AVERIA",true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true)
				});
			}
			public CenManInvAfe() {
				// As the repeated element, this passes true third, which the superclass receives
				// second.
				this("cenMan_inv_afe",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getIdAlarmAveria()	throws InvalidRequest{
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
			}
			public Long getOptimistLock()	throws InvalidRequest{
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
			}
			
		}
	}

}
