/*
 * Orders Quote objects for a sortable list whose sort column and direction live on a UITextView:
 * the view's tag names the numeric field to compare and getOrder() picks ascending or descending.
 * Both are read on every comparison, so changing the view's tag or order affects the next sort
 * without a new comparator.
 */
package com.belronia.app.common;

import com.belronia.app.bean.Quote;
import com.belronia.app.widget.UITextView;

import java.util.Comparator;

public class QuoteCommon implements Runnable {

	@Override
	public void run() {
		
	}

	public static class QuoteComparator implements Comparator<Quote> {
		
		/**
		 * Holds the current sort state; the comparator keeps no copy of the tag or order.
		 */
		private UITextView textView;
		
		public QuoteComparator(UITextView textView) {
			this.textView = textView;
		}
		
		@Override
		public int compare(Quote lhs, Quote rhs){
			// New price is the fallback, so an unknown or null tag sorts by it.
			double d1 = lhs.getNewPrice(), d2 = rhs.getNewPrice() ;
			
		        if("new_price".equals(textView.getTag())){
		            d1 = lhs.getNewPrice();
		            d2 = rhs.getNewPrice();
		        }else if ("delta_price".equals(textView.getTag())){
		            d1 = lhs.getDeltaPrice();
		            d2 = rhs.getDeltaPrice();
		        }else if ("rate".equals(textView.getTag())){
		            d1 = lhs.getDeltaRate();
		            d2 = rhs.getDeltaRate();
		        }else if ("total_amount".equals(textView.getTag())){
		            d1 = lhs.getTotalAmount();
		            d2 = rhs.getTotalAmount();
		        }else if ("position".equals(textView.getTag())){
		            d1 = lhs.getPosition();
		            d2 = rhs.getPosition();
		        }else if ("open_price".equals(textView.getTag())){
		            d1 = lhs.getOpenPrice();
		            d2 = rhs.getOpenPrice();
		        }else if ("high_price".equals(textView.getTag())){
		            d1 = lhs.getHighPrice();
		            d2 = rhs.getHighPrice();
		        }else if ("low_price".equals(textView.getTag())){
		            d1 = lhs.getLowPrice();
		            d2 = rhs.getLowPrice();
		        }else if ("settle_price".equals(textView.getTag())){
		            d1 = lhs.getSettlePrice();
		            d2 = rhs.getSettlePrice();
		        }

			int result = 1;  
		        if(d1==d2){  
		            return 0;  
		        }  
		        // Order 2 sorts ascending, any other value descending: with d1 = 5, d2 = 3 and
		        // order 2 the result is 1, placing lhs after rhs.
		        if(d1>d2){  
		            result = textView.getOrder() == 2?1:-1;;  
		        }  
		        else{  
		            result = textView.getOrder() == 2?-1:1;;  
		        }  
		        return result; 
		}
		
	}
}
