package Distiller;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  Algorithm to optimise weighting of posts belonging to multiple sources. Each source (thought of as a filter) of posts is given avariable weight, and the algorithm chooses the weights so as to maximies the number of useful items (items approved by the user) that will be in the top X% of the weighted posts. It is a fixed point algorithm.
 * given Posts P_i, sources S_i, and post weights w_ij, posts weighting metrics m_ij, X_ij=w_ijm_ij
 * Let U_i=+1 / -1 if P_i is a useful/ not useful item
 * Let V_s be weights assigned to various sources
 * want to choose the V_s's so as to maximise
 * sum max(i belong s) (s U_i*V_s*X_is)
 * Do this using hill climbing, may favour a cluster of weights, but this will hardly happen

 */
public class WeightAlgo {
  final double k=2.0;
  /** Threshold less than which we will assume algorithm has stopped**/
  public static double epsilon=1e-4;
  /** Takes a set of weights, a set of filterIds and a mapping between urls and usefulness
   * @param useURLS boolean flag showing if a post was useful to the user or not, keyed by URL
   * @param beginWeights Array of starting weights
   * @param outWeights Array of output weights
   * */
  public void walgo(int[] filterId, Hashtable<String,Boolean> useURLS,float[] beginWeights,float[] outWeights,Scores scores){
    /* Get the list of all possible urls */
    String[]  urls=scores.getURLArray();
    // 0 means the user gave no verdict on that url; such urls take no part in the goodness score.
    int[] useFactor=new int[urls.length];
    // map for faster access
    for(int ui=0;ui<urls.length;ui++){
      Boolean f=useURLS.get(urls[ui]);
      if(f!=null){
        if(f.booleanValue()){
          useFactor[ui]=1;
        } else {
          useFactor[ui]=-1;
        }
      }
    }
    /* figure max for urls*/
    int[] maxFilt=new int[urls.length];
    /* work out initial goodness */
    double[] weights=new double[filterId.length];
    // beginWeights and outWeights must each be at least as long as filterId.
    for(int fi=0;fi<filterId.length;fi++){
      weights[fi]=beginWeights[fi];
    }
    Optimiser optim=new HybridOptimiser();
    // At most 9 passes; stops earlier when no weight moved by more than epsilon in a pass.
    for(int goes=1;goes<10;goes++){
      /* try one at a time */
      int changes=0;
      // This also refills maxFilt, so each pass gives every url to the filter that currently wins
      // it.
      double goodness=getGoodness(urls,filterId,useFactor,weights,scores,maxFilt);
      System.err.println("go "+goes+" Initial goodness="+goodness);
      /* Construct vectors of points */
      Vector[] ufVectors,scVectors;
      scVectors=new Vector[filterId.length];
      ufVectors=new Vector[filterId.length];
      for(int fi=0;fi<filterId.length;fi++){
        scVectors[fi]=new Vector();
        ufVectors[fi]=new Vector();
      }
      for(int ui=0;ui<urls.length;ui++){
        int ix=maxFilt[ui];
        // Urls with no verdict, or with no positive weighted score, are given to no filter.
        if(ix>=0){
          double st;
          // The score is signed by usefulness, and ufT is plus or minus 0.5, an offset inside the
          // sigmoid.
          scVectors[ix].add(new Double(st=(useFactor[ui]*scores.getScore(filterId[ix],urls[ui]))));
          double ut;
          ufVectors[ix].add(new Double(ut=(0.5*useFactor[ui])));
          System.err.println("url="+ui+" scT="+st+" ufT="+ut);
        }
      }
      /* Now try for each filter */
      for(int fil=0;fil<filterId.length;fil++){
        final double[] scT= new double[scVectors[fil].size()];
        final double[] ufT= new double[ufVectors[fil].size()];
        for(int i=0;i<scVectors[fil].size();i++){
          scT[i]=((Double)scVectors[fil].elementAt(i)).doubleValue();
          ufT[i]=((Double)ufVectors[fil].elementAt(i)).doubleValue();
        }
        /* Defines goodness function */
        Function scorefunc=new Function(){
          double kk=k;
          double[] sc=scT;
          double[] uf=ufT;
          public double func(double x){
            double tot=0;
            for(int i=0;i<sc.length;i++){
              tot+=sigma((x*scT[i]-uf[i]));
            }
            return tot;
          }
          public double sigma(double x){
            // A logistic curve with steepness 2: sigma(0)=0.5 and sigma(1) is about 0.88.
            return 1.0/(1+Math.exp(-kk*x));
          }
        };
        /* Now for its diffrential w.r.t x */
        Function difffunc=new Function(){
          double kk=k;
          double[] sc=scT;
          double[] uf=ufT;
          public double func(double x){
            double tot=0;
            for(int i=0;i<sc.length;i++){
              double s=sigma((x*scT[i]-uf[i]));
              // Chain rule: the derivative of sigma(x*sc-uf) with steepness kk is kk*sc*s*(1-s).
              tot+=kk*scT[i]*s*(1.0-s);
            }
            return tot;
          }
          public double sigma(double x){
            return 1.0/(1+Math.exp(-kk*x));
          }
        };
        /* Now optimise */
        double odw=weights[fil];
        try{
          // The search runs over weights from -2 to 4. On NoSolutionException the old weight is
          // kept.
          weights[fil]=optim.optimise(-2.0,4.0,scorefunc,difffunc);
          if(Math.abs(odw-weights[fil])>epsilon){
            changes++;
          }
          System.err.println("New weight is "+weights[fil]);
        } catch(NoSolutionException e){
          System.err.println(" Couldn't find a maximum");
        }
      }
      if(changes==0) break;
    } // do loop
    // output
    for(int i=0;i<filterId.length;i++){
      // Narrowed from double to float for output.
      outWeights[i]=(float)weights[i];
    }
  }
  
  /** Finds the goodness of the weights for URL */
  public double getGoodness(String[] urls,int[] filterId,int[] useFactor,double[] weights,Scores scores,int[] maxFilt){
    // Adds plus or minus the best positive weighted score for each judged url. For example,
    // weights 1 and 2 with scores 0.3 and 0.2 for a useful url give a best of 0.4, which is added.
    double sum=0;
    for(int ui=0;ui<urls.length;ui++){
      double best=0;
      maxFilt[ui]=-1;
      if(useFactor[ui]!=0){
        for(int fi=0;fi<filterId.length;fi++){
          int fid=filterId[fi];
          double btmp=weights[fi]*scores.getScore(fid,urls[ui]);
          if(btmp>best){
            best=btmp;
            maxFilt[ui]=fi;
          }
        }
        sum+=useFactor[ui]*best;
      }
    }
    return sum;
  }
}
