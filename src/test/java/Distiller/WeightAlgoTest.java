/*
 * Runs WeightAlgo.walgo on two filters whose scores separate useful from not useful URLs, plus a
 * third that scored only an unjudged URL, and checks that getGoodness rises with the new weights.
 * Also checks HybridOptimiser on an interior maximum, on each end and on a flat function.
 */
package Distiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class WeightAlgoTest {

  @Test
  void walgoRaisesUsefulSourceAndLowersTheOther(){
    Scores scores=new Scores();
    String[] urls={"u1","u2","n1","n2"};
    // Filter 1 scores the useful u1 and u2 high and filter 2 scores the not useful n1 and n2 high,
    // so raising weight 1 and lowering weight 2 should improve the ranking.
    float[][] byFilter={{0.9f,0.8f,0.1f,0.2f},{0.1f,0.1f,0.8f,0.9f}};
    for(int f=0;f<2;f++){
      for(int u=0;u<urls.length;u++){
        scores.setScore(f+1,urls[u],byFilter[f][u]);
      }
    }
    // Filter 3 scores only a URL missing from useful, so no judgement bears on it and its weight
    // is expected to stay at 1.
    scores.setScore(3,"unjudged",0.7f);
    Hashtable<String,Boolean> useful=new Hashtable<String,Boolean>();
    useful.put("u1",true);
    useful.put("u2",true);
    useful.put("n1",false);
    useful.put("n2",false);
    int[] filterIds={1,2,3};
    float[] begin={1,1,1};
    float[] out=new float[3];
    WeightAlgo algo=new WeightAlgo();
    algo.walgo(filterIds,useful,begin,out,scores);
    assertTrue(out[0]>1,"useful source rises: "+out[0]);
    assertTrue(out[1]<1,"not useful source falls: "+out[1]);
    assertEquals(1,out[2]);

    String[] all=scores.getURLArray();
    int[] use=new int[all.length];
    for(int i=0;i<all.length;i++){
      Boolean u=useful.get(all[i]);
      // Judgements are encoded as 1 for useful, -1 for not useful and 0 for unjudged, the form
      // getGoodness takes in use.
      use[i]=u==null?0:(u?1:-1);
    }
    int[] maxFilt=new int[all.length];
    double before=algo.getGoodness(all,filterIds,use,new double[]{1,1,1},scores,maxFilt);
    double after=algo.getGoodness(all,filterIds,use,new double[]{out[0],out[1],out[2]},scores,maxFilt);
    assertTrue(after>before,after+" > "+before);
  }

  @Test
  void walgoWithNoScoresKeepsTheWeights(){
    float[] out=new float[2];
    new WeightAlgo().walgo(new int[]{1,2},new Hashtable<String,Boolean>(),new float[]{1,2},out,new Scores());
    assertEquals(1,out[0]);
    assertEquals(2,out[1]);
  }

  @Test
  void optimiserFindsInteriorOrEndMaximumOrNone() throws NoSolutionException {
    Optimiser optim=new HybridOptimiser();
    // -(x-1)^2 peaks at 1 inside [-2,4]. x rises throughout, so the top end wins, and -x falls, so
    // the bottom end wins. A constant has derivative 0, which neither end test nor any bracket
    // accepts, so no candidate is left.
    assertEquals(1,optim.optimise(-2,4,x->-(x-1)*(x-1),x->-2*(x-1)),1e-6);
    assertEquals(4,optim.optimise(-2,4,x->x,x->1),1e-9);
    assertEquals(-2,optim.optimise(-2,4,x->-x,x->-1),1e-9);
    assertThrows(NoSolutionException.class,()->optim.optimise(-2,4,x->3,x->0));
  }
}
