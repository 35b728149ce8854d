/*
 * Builds the result structure for a delivery-frame modification: the outer structure holds one
 * nested DeliveryFrame, which holds one Long variable. A caller fills a DeliveryFrame with
 * setNMarcosEntrega and passes it to setDeliveryFrame. Each class reaches its slots as a fixed
 * offset from the base index saved when its constructor appended its definitions.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyDeliveryFrameUdSumDefResult extends Result, IValidable {
  
  public void setDeliveryFrame(DeliveryFrame deliveryFrame)
    throws InvalidResult;
  
  
  class __ModifyDeliveryFrameUdSumDef__ extends ExchangeStructure {
    
    /**
     * Base index returned by appendComplexDefinitions; DeliveryFrame sits at offset 0 from it.
     */
    private int nInitialComplexDefinition;
    
    protected __ModifyDeliveryFrameUdSumDef__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      
      super(strName, bMandatory, bRepeatable); {
        
        {
          ExchangeStructure[] complexDefinitions = {
            new DeliveryFrame()
          };
          this.nInitialComplexDefinition =
            appendComplexDefinitions(complexDefinitions);
        }
      }
    }
    
    /**
     * The arranger is installed only after this(...) has registered the definitions.
     */
    public __ModifyDeliveryFrameUdSumDef__() {
      this("modifyDeliveryFrameUdSumDef", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setDeliveryFrame(DeliveryFrame deliveryFrame)
        throws InvalidResult {
      // Writes the instance and then refreshes the structure at the same index, base + 0; the two
      // offsets must match or a different slot would be refreshed than the one written.
      readFinalStructureForWrite(
          nInitialComplexDefinition + 0).writeOnlyInstance(deliveryFrame);
      updateComplexStructure(
          complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }
  
  
  class DeliveryFrame extends ExchangeStructure {
    
    private int nInitialSimpleDefinition;
    
    protected DeliveryFrame(
        String strName, boolean bRepeatable, boolean bMandatory) {
      
      super(strName, bMandatory, bRepeatable); {
        
        {
          ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long(
                "n_marcos_entrega", "Clave primaria de CENCMB_MARCOS_ENTREGA")
          };
          this.nInitialSimpleDefinition =
            appendSimpleDefinitions(simpleDefinitions);
        }
      }
    }
    
    public DeliveryFrame() {
      this("deliveryFrame", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setNMarcosEntrega(Long n_marcos_entrega)
        throws InvalidResult {
      // Writes n_marcos_entrega at simple slot base + 0, then refreshes that same slot.
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 0], n_marcos_entrega);
      updateSimpleStructure(
          simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
  
}
