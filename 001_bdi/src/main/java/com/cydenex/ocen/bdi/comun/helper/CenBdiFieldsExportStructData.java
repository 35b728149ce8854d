/*
 * Holds a long struct value, a current user name and an ordered list of field pairs (order number
 * and name) kept in two parallel lists. Each scalar has a flag that stays true until a value is
 * set. Setters fill data, and init methods reset one part or everything.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.util.ArrayList;

public class CenBdiFieldsExportStructData {
   /**
    * Meaningful only while _bDWStructNull is false; 0 is also the unset default.
    */
   private long _lDWStruct;
   private boolean _bDWStructNull;
   private String _szActualUser;
   private boolean _bActUsrNull;
   /**
    * Raw lists kept in step with _lstFieldName; the same index addresses both.
    */
   private ArrayList _lstFieldOrder;
   private ArrayList _lstFieldName;
   private int _iNumItems;

   public CenBdiFieldsExportStructData(){
      _lDWStruct=0;
      _bDWStructNull=true;
      _szActualUser=null;
      _bActUsrNull=true;
      _lstFieldOrder= new ArrayList();
      _lstFieldName= new ArrayList();
      _iNumItems=0;
   }
   
   public void setDWStruct(long lData){
      _lDWStruct=lData;
      _bDWStructNull=false;
   }

   /**
    * A null leaves the previous value and its flag untouched.
    */
   public void setActualUser(String szData){
      if (szData==null)
         return;      
      _szActualUser=szData;
      _bActUsrNull=false;
   }
   /**
    * A null name is rejected with -1 and nothing is added. Otherwise both lists grow together and
    * the new index is returned: first call 0, second 1. That index is valid for getFieldOrder and
    * getFieldName.
    */
   public int setFieldData(long lData, String szData){
      if (szData==null)
         return -1;
      _lstFieldOrder.add(new Long(lData));
      _lstFieldName.add(szData);
      _iNumItems++;
      return _iNumItems-1;
   }

   public long getDWStruct(){
      return _lDWStruct;
   }

   public String getActualUser(){
      return _szActualUser;
   }

   public long getFieldOrder(int iIndex){
      return ((Long)_lstFieldOrder.get(iIndex)).longValue();
   }

   public String getFieldName(int iIndex){
      return (String)_lstFieldName.get(iIndex);
   }

   public int getFieldsNumber(){
      return _iNumItems;
   }

   public boolean getDWStructIsNull(){
      return _bDWStructNull;
   }

   public boolean getActualUserIsNull(){
      return _bActUsrNull;
   }

   public void initDWStruct(){
      _lDWStruct=0;
      _bDWStructNull=true;
   }

   public void initActualUser(){
      _szActualUser=null;
      _bActUsrNull=true;
   }

   /**
    * Empties both lists and the counter together so the indices stay aligned.
    */
   public void initFieldData(){
      _lstFieldOrder.clear();
      _lstFieldName.clear();
      _iNumItems=0;
   }

   public void initAll(){
      _lDWStruct=0;
      _bDWStructNull=true;
      _szActualUser=null;
      _bActUsrNull=true;
      _lstFieldOrder.clear();
      _lstFieldName.clear();
      _iNumItems=0;
   }
}
