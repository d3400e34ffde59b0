/*
 * Builds paths for numbered data files under the app's umsData folder and opens each file for
 * reading and appending. A type code goes through getFilePath for the folder and getFileName for
 * the name; the constructor joins them, creates the file if needed, and opens an input stream at
 * the start and an output stream that appends. Callers read or write through those two streams and
 * must call close to release both. The static writeSettings and readSettings instead use the
 * Context's own private file storage by plain file name, and show a toast with the result.
 */
package com.altalia.ums.android.fx;

import android.content.Context;
import android.widget.Toast;

import com.altalia.ums.android.base.BytesClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Codes 1 to 5 pick only a folder: getFileName has no case for them, so they get the default name
 * tempdata.dat. Codes 6 to 19 pick both a folder and a file.
 */
public class XFileBase
{
	FileOutputStream fileOut=null;
	FileInputStream fileIn=null;
	File file=null;
	public final static int SysConfigPath_=1;
	public final static int SysSettingPath_=2;
	public final static int SysBlockPath_=3;
	public final static int SysLogFilePath_=4;	
	public final static int SysDataFilePath_=5;
	
	public final static int Block_UserStockFile=6;
	public final static int Block_RecentBrowse=7;	
	public final static int SystermSaveConfig=8;
	public final static int SystermStyleParam=9;
	public final static int Keyboard_Name=10;	
	public final static int MarketInfo_Name=11;
	public final static int InitInfo_FILE=12;
	public final static int NetInitInfo_FILE=13;
	public final static int log_FILE=14;
	public final static int SystermSetting=15;
	public final static int SystermNineCell=16;
	public final static int FundComClassFile=17;
	public final static int UserMobilePass=18;
	public final static int UserAccount = 19;
	/**
	 * With bNewCreate an existing file is deleted and recreated empty; otherwise its contents are
	 * kept and writes add to the end. Any exception is printed, not thrown, and leaves the streams
	 * that were not yet opened null.
	 */
	public XFileBase(int nNameTpye,boolean bNewCreate)
	{
		try {
			String strPath=getFilePath(nNameTpye);
			String strFile=getFileName(nNameTpye);
			file = new File(strPath,strFile);	
			if(bNewCreate)
			{
				if(file.exists())
				{
					file.delete();
					file.createNewFile();
				}
			}
			if(!file.exists())
			{
				file.createNewFile(); 
			}
			fileIn = new FileInputStream(file);
			// The second argument true opens in append mode, so opening does not truncate the file
			// and each write goes after the bytes already there.
			fileOut=new FileOutputStream(file,true); 
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	public void wrireBytes(byte [] s) throws IOException
	{
		fileOut.write(s);
	}
	public void wrireString(String s) throws IOException
	{
		fileOut.write(s.getBytes());
	}	
	/**
	 * Returns null for an empty file; otherwise reads from the current input position for the
	 * file's full length.
	 */
	public byte[] readBytes() throws IOException
	{
		int nLen = length();
		if(nLen>0) return readBytes(0,length());
		return null;
	}
	/**
	 * The array is s+l long, and bytes are placed from index s. For example, s=4 and l=10 gives a
	 * 14-byte array whose first 4 bytes stay zero.
	 */
	public byte[] readBytes(int s,int l) throws IOException
	{
		byte[] pData= new byte[s+l];
		fileIn.read(pData,s,l);			
		return pData;
	}
	public String readString(int s,int l) throws IOException
	{
		// Same layout as readBytes(s,l); only the l bytes from index s are turned into the string.
		byte[] pData= new byte[s+l];
		fileIn.read(pData,s,l);	
		return BytesClass.bytesToString(pData, s, l);
	}
	/**
	 * The file's long length is cast to int, so the value is only exact below 2^31 bytes.
	 */
	public int length()
	{
		long nLen=file.length();
		return (int)nLen;
	}	
	public void close() throws IOException
	{
		fileIn.close();
		fileOut.close();
	}	
	/**
	 * Creates the base folder and its five subfolders; mkdirs does nothing for folders that
	 * already exist.
	 */
	public static void createAllFilePath()
	{
		String strName = "data/data/"+XSystemUtils.getPackageName()+"/umsData";
		File  file_a = new File(strName);
		file_a.mkdirs();
		
		File  file_b = new File("data/data/"+XSystemUtils.getPackageName()+"/umsData"+"/"+"Block");
		file_b.mkdirs();
		File  file_c = new File("data/data/"+XSystemUtils.getPackageName()+"/umsData"+"/"+"Setting");
		file_c.mkdirs();
		File  file_d = new File("data/data/"+XSystemUtils.getPackageName()+"/umsData"+"/"+"Log");
		file_d.mkdirs();		
		File  file_e = new File("data/data/"+XSystemUtils.getPackageName()+"/umsData"+"/"+"Config");
		file_e.mkdirs();
		File  file_f = new File("data/data/"+XSystemUtils.getPackageName()+"/umsData"+"/"+"Data");
		file_f.mkdirs();			
	}
	public static String getFileName(int nNameTpye)
	{
		String strName="tempdata.dat";
		switch(nNameTpye)
		{
			case SystermStyleParam:
				strName="SysParam.cfg";
				break;
			case SystermSaveConfig:
				strName="Systerm.cfg";
				break;
			case Keyboard_Name:
				strName="Keyboard.dat";
				break;
			case MarketInfo_Name:
				strName="MarketInfo.dat";
				break;
			case Block_UserStockFile:
				strName="UserStock.dat";
				break;
			case Block_RecentBrowse:
				strName="Recent.dat";
				break;
			case SystermSetting:
				strName="umsSystermSetting.ini";
				break;				
			case SystermNineCell:
				strName="umsNineCell.ini";
				break;				
			case InitInfo_FILE:
				strName="INITInfo.dat";
				break;
			case NetInitInfo_FILE:
				strName="NetINITInfo.dat";
				break;
			case log_FILE:
				strName="umslog.dat";
				break;
			case FundComClassFile:
				// Shares the name NetINITInfo.dat, and the Data folder, with NetInitInfo_FILE, so
				// both codes open the same file.
				strName = "NetINITInfo.dat";
				break;
			case UserMobilePass:
				strName ="MobileCode.dat";
				break;
			case UserAccount:
				strName ="UserAccount.dat";
				break;
		}
		return strName;
	}
	/**
	 * Creates the base folder and the chosen subfolder on every call. A code with no case, such as
	 * 0, gets the base umsData folder itself.
	 */
	public static String getFilePath(int nNameTpye)
	{
		String strName="data/data/"+XSystemUtils.getPackageName()+"/umsData";
		
		File file = new File(strName);
		if(!file.exists()) file.mkdirs();
		
		switch(nNameTpye)
		{
		case SystermStyleParam:
		case SystermSaveConfig:
		case Keyboard_Name:
		case SysConfigPath_:				
			strName+="/"+"Config";
			break;
		case SysSettingPath_:
		case SystermSetting:
		case SystermNineCell:
			strName+="/"+"Setting";	
			break;
		case SysBlockPath_:							
		case Block_UserStockFile:
		case Block_RecentBrowse:
			strName+="/"+"Block";
			break;
		case SysLogFilePath_:			
		case log_FILE:
			strName+="/"+"Log";
			break;
		case SysDataFilePath_:
		case UserMobilePass:
		case UserAccount:
		case FundComClassFile:
		case InitInfo_FILE:
		case NetInitInfo_FILE:
		case MarketInfo_Name:
			strName+="/"+"Data";
			break;			
		}
		File file1 = new File(strName);
		if(!file1.exists()) file1.mkdirs();
		
		return strName;
	}		
    public static void writeSettings(Context ctx, String fileName,String Content) 
    {
        FileOutputStream fOut = null;
        OutputStreamWriter osw = null;
        try{
            // MODE_PRIVATE replaces any existing content of the named file.
            fOut = ctx.openFileOutput(fileName,Context.MODE_PRIVATE);
            osw = new OutputStreamWriter(fOut); 
            osw.write(Content);
            osw.flush();
            Toast.makeText(ctx, "saved", Toast.LENGTH_LONG).show();                    
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(ctx, "not saved", Toast.LENGTH_LONG).show();                    
        }finally{
            try {
                if(osw!=null) osw.close();
                if(fOut!=null) fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }    
    }	
    public static String readSettings(Context ctx, String FileName) 
    {
        FileInputStream fIn = null;
        InputStreamReader isr = null;        
        // The file is read in chunks of at most 255 chars until its end; only the chars read are
        // kept.
        char[] inputBuffer = new char[255];
        String data = null;
        try{
            fIn = ctx.openFileInput(FileName);
            isr = new InputStreamReader(fIn);            
            StringBuilder sb = new StringBuilder();
            int nRead;
            while((nRead = isr.read(inputBuffer)) > 0) sb.append(inputBuffer, 0, nRead);
            data = sb.toString();
            Toast.makeText(ctx, "read:"+data, Toast.LENGTH_LONG).show();                    
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(ctx, "not read", Toast.LENGTH_LONG).show();
        }finally{
            try {
                if(isr!=null) isr.close();
                if(fIn!=null) fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }                
        }
        // Stays null when the file cannot be opened or read.
        return data;
    }	    
}
