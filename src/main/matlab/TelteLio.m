function Ypred = TelteLio(X, Y, ncomp, Xnew)
% TELTELIO Predicts Y for the rows of Xnew by PLS regression (SIMPLS) with ncomp
% components fitted on X and Y. Char inputs are read as MATLAB expressions.
args = {X, Y, ncomp, Xnew};
for i = find(cellfun(@ischar, args))
    args{i} = str2num(args{i});
end
[X, Y, ncomp, Xnew] = args{:};
meanX = mean(X, 1);
meanY = mean(Y, 1);
X0 = bsxfun(@minus, X, meanX);
Y0 = bsxfun(@minus, Y, meanY);
R = zeros(size(X, 2), ncomp);
V = R;
Q = zeros(size(Y, 2), ncomp);
Cov = X0' * Y0;
for i = 1:ncomp
    [U, ~] = svd(Cov, 0);
    t = X0 * U(:, 1);
    R(:, i) = U(:, 1) / norm(t);
    t = t / norm(t);
    Q(:, i) = Y0' * t;
    v = X0' * t;
    for pass = 1:2
        v = v - V(:, 1:i-1) * (V(:, 1:i-1)' * v);
    end
    V(:, i) = v / norm(v);
    Cov = Cov - V(:, i) * (V(:, i)' * Cov);
end
Ypred = bsxfun(@plus, bsxfun(@minus, Xnew, meanX) * (R * Q'), meanY);
if nargout == 0
    disp(Ypred);
end
