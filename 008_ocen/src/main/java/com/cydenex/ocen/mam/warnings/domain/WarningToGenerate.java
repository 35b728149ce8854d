package com.cydenex.ocen.mam.warnings.domain;

/**
 * Simple class to keep warnings data.
 */
class WarningToGenerate
{
   //..........................................................................
   private long llIdWarning;
   /**
    * The flags are kept as ints. Nothing here limits their range.
    */
   private int  iiRecognized;
   private int  iiDisableRecognized;

   //..........................................................................
   public WarningToGenerate(long idWarning, int recognized, int disableRecognized)
   {
     // The values are stored as given, with no check.
     llIdWarning         = idWarning;
     iiRecognized        = recognized;
     iiDisableRecognized = disableRecognized;
   } // end of -- Constructor ...

   //..........................................................................
   public void setIdWarning(long idWarning)
   {
     // Setters overwrite the stored value without validation, so callers must supply consistent
     // flags themselves.
     llIdWarning = idWarning;
   } // end of -- setIdWarning(..)

   //..........................................................................
   public void setRecognized(int recognized)
   {
     iiRecognized  = recognized;
   } // end of -- setRecognized(..)

   //..........................................................................
   public void setDisableRecognized(int disableRecognized)
   {
     iiDisableRecognized = disableRecognized;
   } // end of -- setDisableRecognized(..)

   //..........................................................................
   public long getIdWarning()
   {
     return llIdWarning;
   } // end of -- getIdWarning(..)

   //..........................................................................
   public int getRecognized()
   {
     // This returns the stored int unchanged. Any meaning of particular values is decided by
     // callers.
     return iiRecognized;
   } // end of -- getRecognized(..)

   //..........................................................................
   public int getDisableRecognized()
   {
     return iiDisableRecognized;
   } // end of -- getDisableRecognized(..)

} // end of -- class WarningToGenerate
// end of file -- WarningToGenerate.java
