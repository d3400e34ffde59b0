/*
 * Builds and checks an MD5-signed packet. packRequestData2 wraps a payload in a 71-byte head,
 * followed by a marker byte and a 4-byte inner length. The head holds a 7-byte prefix, a header
 * digest and a whole-packet digest. isValidateHead and isValidatePack rebuild the exact buffers
 * the packer hashed and compare digests. Default_ValidateCode is mixed into each hashed buffer,
 * but digests overwrite it before the packet is returned, so both sides must hold the same
 * constant.
 */
package com.altalia.ums.android.base;

public class PackConst {
	/*
	 * 协议定义
	 */
	
	public static final byte  Req_Code_SecPack  =  (byte)0xFF ;		//密文协议	
	public static final short Func_Code_SecPack  = (short)0x0FFF;   //密文协议
	/**
	 * 71 is PrefixData_Len (7) plus two MD5_Len digests (32 each).
	 */
	public static final int Default_PackHeadLen = 71;       //默认头长度.MD5(表示16进制有32),
	public static final int MD5_Len = 32;
	/**
	 * The header digest starts right after this prefix, at offset 7.
	 */
	public static final int PrefixData_Len = 7;     //前缀: functioncode(2),mark(1),total_len(4)
	public static final String Default_ValidateCode="altalia";
	
	/**头校验
	 * @param packhead
	 * @return
	 */
	public static boolean isValidateHead(byte packhead[]){
		
		// Any other length is rejected before indexing, so the copy loops below stay in bounds.
		if(packhead.length!=Default_PackHeadLen)
			return false;
		
		//校验头信息，从第7个字节起取出32个字节
		byte md5valIn[]=new byte[MD5_Len];
		// Pulls the header digest stored at offsets 7..38.
		for(int i=0;i<MD5_Len;i++)
			md5valIn[i]=packhead[i+PrefixData_Len];
		
		//追加校验码
		byte bVal[]=BytesClass.stringToBytes(Default_ValidateCode);
        // Rebuilt exactly as packRequestData2's newhead looked when it was hashed: the prefix,
        // then the validation code at offset 7, with the remaining bytes zero.
        byte news[] = new byte[Default_PackHeadLen];
        
        //拷贝头的前缀部分
        for(int i=0;i<PrefixData_Len;i++)
             news[i]=packhead[i];
        
        //校验步骤，
        int len=bVal.length;
        for(int i=0;i<len;i++)
             news[7+i]=bVal[i];
       
        String md5calc= BytesClass.MD5Calc(news); 
        for(int iSeq=0;iSeq<MD5_Len;iSeq++){
			  // Each digest char is cast to a byte and compared with the stored byte; the first
			  // mismatch fails.
			  byte bValue= (byte)md5calc.charAt(iSeq);
			  if( md5valIn[iSeq]!=bValue){
				  return false;
			  }
	    }
		
		return true;
	}
	
	//创建数据包
	public static byte[] packRequestData2(byte packdata[]){
		 // Precondition: packdata has at least three bytes, since byte 2 is copied into the head
		 // as the mark.
		 int datalen=packdata.length;
		 
		 // Head plus 5 bytes (marker at 71, inner length at 72..75) plus payload; a 10-byte
		 // payload gives 10+5+71 = 86.
		 int totalLen=datalen+5+Default_PackHeadLen;
		 byte newhead[]=new byte[Default_PackHeadLen];
		 
		 byte bVal[]=BytesClass.shortToBytes(Func_Code_SecPack);
		 
		 newhead[0]=bVal[0];
		 newhead[1]=bVal[1];
		 newhead[2]=packdata[2]; //mark
		 
		 //总的包长
		 bVal=BytesClass.intToBytes(totalLen);
		
		 newhead[3]=bVal[0];
		 newhead[4]=bVal[1];
		 newhead[5]=bVal[2];
		 newhead[6]=bVal[3];
		 
		 // The code sits at offset 7 so the header digest covers it; the digest then replaces it
		 // there.
		 bVal=BytesClass.stringToBytes(Default_ValidateCode);
		 int len=bVal.length;
		 
		//如果要校验码，首先需加入
	     for(int i=0;i<len;i++)
	    	  newhead[i+PrefixData_Len]=bVal[i];
	     
		 //计算打包信息
		 String md5calc= BytesClass.MD5Calc(newhead);  
		 
		 // The header digest lands at offsets 7..38, where isValidateHead reads it.
		 for(int iSeq=0;iSeq<MD5_Len;iSeq++){
    		   byte bValue= (byte)md5calc.charAt(iSeq);
    		   newhead[iSeq+PrefixData_Len]=bValue;
		 }
		 
		 //MD5之后写入校验码
		 for(int i=0;i<len;i++)
	    	  newhead[i+PrefixData_Len+MD5_Len]=bVal[i];
		 
		 // Offsets 39 onward now hold the validation code, so the whole-packet digest below covers
		 // it rather than zeros.
		 byte packBytes[]=new byte[totalLen];
		 
		 //复写头数据到整包
		 for(int i=0;i<Default_PackHeadLen;i++)
			 packBytes[i]=newhead[i];
		 
		 //内部长度
		 bVal=BytesClass.intToBytes(datalen);
		 
		 // The packer writes Req_Code_SecPack at offset 71; isValidatePack takes this byte as
		 // cMark.
		 packBytes[Default_PackHeadLen]=Req_Code_SecPack;
		 
		 //加入数据包内部总长度
		 for(int i=0;i<4;i++)
			 packBytes[Default_PackHeadLen+i+1]=bVal[i];
		 
		 //数据打包组装
		 for(int i=0;i<packdata.length;i++)
			 packBytes[Default_PackHeadLen+i+5]=packdata[i];
		
		 //整体MD5校验
		 String md5call= BytesClass.MD5Calc(packBytes);  
		 
		 //整体校验码
    	 for(int iSeq=0;iSeq<MD5_Len;iSeq++){
    		   byte bValue= (byte)md5call.charAt(iSeq);
    		   // The whole-packet digest overwrites offsets 39..70, replacing the validation code;
    		   // isValidatePack puts the code back there to recompute it.
    		   packBytes[iSeq+PrefixData_Len+MD5_Len]=bValue;
		 }
    	 
		 return packBytes;
	}
	
	
	/**
	 * 签名数据校验
	 * @param packhead
	 * @param cMark
	 * @param datalen
	 * @param packdata
	 * @return
	 */
	public static boolean isValidatePack(byte packhead[],byte cMark[],byte datalen[],byte packdata[]){
		
		// A null or wrong-length head, or an empty payload, fails without hashing.
		if(packhead==null || packhead.length!=Default_PackHeadLen
				|| packdata==null || packdata.length==0)
			return false;
	    
		//数据校验码
		byte vaCode[]=BytesClass.stringToBytes(Default_ValidateCode);
		
		//取md5校验码出来,32个字节
		byte md5valIn[]=new byte[MD5_Len];
		for(int i=0;i<MD5_Len;i++)
			md5valIn[i]=packhead[i+PrefixData_Len+MD5_Len];
		
		// Same formula as packRequestData2, so calcBuf has the packed array's size for the same
		// payload.
		int totalLen=packdata.length+5+Default_PackHeadLen;
		byte calcBuf[]=new byte[totalLen];
		
		//head的校验信息
		System.arraycopy(packhead,0,calcBuf,0,PrefixData_Len+MD5_Len);
		
		//拷贝校验码(非MD5)进入
		int vlen=vaCode.length;
		// Offsets 0..38 are kept as received; the code returns to offset 39, where it sat when the
		// packer hashed.
		for(int i=0;i<vlen;i++)
			calcBuf[i+PrefixData_Len+MD5_Len]=vaCode[i];
		
		//mark
		calcBuf[Default_PackHeadLen]=cMark[0];
		
		//长度
		System.arraycopy(datalen,0,calcBuf,Default_PackHeadLen+1,4);
		
		// The payload begins after the marker and the 4 length bytes, at offset 76.
		int iBase=Default_PackHeadLen+5;
		for(int i=0;i<packdata.length;i++){
			calcBuf[iBase+i]=packdata[i];
		}
		
		String md5calc= BytesClass.MD5Calc(calcBuf); 
		
		for(int iSeq=0;iSeq<MD5_Len;iSeq++){
			  // Here a byte is compared with a char through numeric promotion, which matches the
			  // byte cast used elsewhere for hex-digit characters.
			  if( md5valIn[iSeq]!=md5calc.charAt(iSeq)){
				  return false;
			  }
		}
		
		return true;
	}
	
}
